/*
 * Single-column row on layout common_product_single_row_view_2 that adds a text line under the
 * title plus the invalid-state views, so the base shows sold-out and off-shelf states.
 * renderProductView does not set the under-title text. A caller fills it through
 * setCouponExpiredStr, which takes a ProductInfo rather than the bean used for rendering.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.tag.ProductTextFormatter;

public class CommonProductSingleRowView2 extends CommonProductSingleRowView {

    /**
     * Returned by getUnderTitleDesc and written only by setCouponExpiredStr.
     */
    @BindView(R2.id.tv_under_title_desc)
    TextView tvUnderTitleDesc;
    @BindView(R2.id.v_valid_content)
    ViewGroup vValidContent;
    @BindView(R2.id.iv_icon_invalid_tag)
    ImageView ivIconInvalidTag;
    @BindView(R2.id.tv_invalid_desc)
    TextView tvInvalidDesc;

    public CommonProductSingleRowView2(@NonNull Context context) {
        super(context);
    }

    public CommonProductSingleRowView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonProductSingleRowView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_product_single_row_view_2;
    }

    @Override
    public TextView getUnderTitleDesc() {
        return tvUnderTitleDesc;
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

    /**
     * Writes the formatted coupon expiry text under the title. Empty text hides the view with
     * INVISIBLE, so the row keeps its height. The views must already be bound, because
     * getUnderTitleDesc is used without a null check.
     */
    public void setCouponExpiredStr(ProductInfo mProductInfo) {
        String couponExpiredStr = ProductTextFormatter.formatCouponExpiredStr(mProductInfo);
        getUnderTitleDesc().setText(couponExpiredStr);
        if (TextUtils.isEmpty(couponExpiredStr)){
            getUnderTitleDesc().setVisibility(INVISIBLE);
        }else {
            getUnderTitleDesc().setVisibility(VISIBLE);
        }
    }
}
