/*
 * A centred grey 14sp text view with a fixed no-data message, for use as a list's empty view such
 * as in VipgiftRefreshRecyclerView.setEmptyView. Only the Context constructor exists, so it is
 * created in code, not from layout XML.
 */
package com.obraren.vipgift.business.view.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 列表无数据时的提示
 */
public class SimpleEmptyView extends AppCompatTextView {

    public SimpleEmptyView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setText("暂无数据");
    }
}
