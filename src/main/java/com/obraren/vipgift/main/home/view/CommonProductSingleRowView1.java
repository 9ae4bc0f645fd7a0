/*
 * Single-column row variant that uses layout common_product_single_row_view_1 and supplies the
 * content group, invalid tag and description views. Supplying them switches on the base sold-out
 * and off-shelf display. All other views and the bind call come from the parent.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;

public class CommonProductSingleRowView1 extends CommonProductSingleRowView {
    /**
     * Bound together with the parent fields by the parent's initView. Package-private so the
     * binding class in this package can assign it.
     */
    @BindView(R2.id.v_valid_content)
    ViewGroup vValidContent;
    @BindView(R2.id.iv_icon_invalid_tag)
    ImageView ivIconInvalidTag;
    @BindView(R2.id.tv_invalid_desc)
    TextView tvInvalidDesc;

    public CommonProductSingleRowView1(@NonNull Context context) {
        super(context);
    }

    public CommonProductSingleRowView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonProductSingleRowView1(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_product_single_row_view_1;
    }

    @Override
    public ViewGroup getValidContent() {
        return vValidContent;
    }

    @Override
    public ImageView getIconInvalidTag() {
        return ivIconInvalidTag;
    }

    @Override
    public TextView getInvalidDesc() {
        return tvInvalidDesc;
    }
}
