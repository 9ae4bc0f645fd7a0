package com.obraren.vipgift.main.red.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.vipgift.business.bean.RebateRedpacksBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating strip over a product list that tells which rebate red packets can be used there.
 * Open, it shows one line per packet; closed ("one"), only a one-line summary.
 */
public class CanUsedReturnRedLayer extends LinearLayout {

    private static final int LINE_HEIGHT_DP = 32;

    private final List<RebateRedpacksBean> mList = new ArrayList<>();
    private boolean mIsOne;

    public CanUsedReturnRedLayer(Context context) {
        this(context, null);
    }

    public CanUsedReturnRedLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFF1E6);
    }

    /**
     * Shows the packets, open.
     */
    public void setRebateRedpacksData(List<RebateRedpacksBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mIsOne = false;
        render();
    }

    /**
     * Takes the packets while the layer still stands in for the list's own red-packet rows: it
     * starts closed and shows once the list scrolls past them.
     */
    public void setRebateRedpacksDataForPlaceholder(List<RebateRedpacksBean> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        mIsOne = true;
        render();
    }

    public boolean isOne() {
        return mIsOne;
    }

    public void changeOpen() {
        mIsOne = false;
        render();
    }

    public void changeClose() {
        mIsOne = true;
        render();
    }

    public int getListSize() {
        return mList.size();
    }

    /**
     * The height of the packet rows in the list, in pixels: how far the list must scroll past them
     * before the layer shows.
     */
    public int getSpaceSize() {
        return dp(LINE_HEIGHT_DP) * Math.max(1, mList.size());
    }

    private void render() {
        removeAllViews();
        if (mList.isEmpty()) {
            return;
        }
        if (mIsOne) {
            addLine(mList.size() + "个返利红包可用");
            return;
        }
        for (RebateRedpacksBean bean : mList) {
            addLine(bean.getReceivedValue() + "元 " + nonNull(bean.getUseConditionTag()) + " " + nonNull(bean.getExipireTimeTag()));
        }
    }

    private void addLine(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(0xFFE0301E);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(dp(12), 0, dp(12), 0);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, dp(LINE_HEIGHT_DP)));
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
