/*
 * Single-row product view used for each ranking row. The base view inflates getLayoutId and then
 * calls initView, and initView binds the child views with ButterKnife. The getter overrides hand
 * those children to the base class for rendering. There is no divider view and no price title, so
 * those two getters return null. The three constructors only pass their arguments to the base
 * view.
 */
package com.obraren.vipgift.main.categorytopic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.home.view.CommonProductRowView;
import com.obraren.vipgift.main.home.view.PriceTextView;
import com.obraren.vipgift.main.mall.view.CommonCouponNewView;

/**
 * desc: 商品 单行大图样式
 */
public class CommonProductSingleRowView5 extends CommonProductRowView {

    /**
     * All fields below are null until initView has bound them.
     */
    @BindView(R2.id.iv_img)
    protected ImageView ivImg;
    @BindView(R2.id.iv_video_tag)
    protected View ivVideoTag;
    @BindView(R2.id.tv_price)
    protected PriceTextView payPrice;
    @BindView(R2.id.tv_price_origin)
    protected TextView tvPriceOrigin;
    @BindView(R2.id.tv_rebate_money)
    protected TextView tvRebateMoney;
    @BindView(R2.id.common_coupon_view)
    protected CommonCouponNewView couponView;
    @BindView(R2.id.tv_title)
    protected TextView tvTitle;
    @BindView(R2.id.tv_num_sale)
    protected TextView tvNumSale;

    public CommonProductSingleRowView5(@NonNull Context context) {
        super(context);
    }

    public CommonProductSingleRowView5(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonProductSingleRowView5(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Binding must happen here, after the layout is inflated, so that the getters below return
     * real views.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_product_single_row_view_5;
    }

    @Override
    public ImageView getIconView() {
        return ivImg;
    }

    @Override
    public View getVideoTagView() {
        return ivVideoTag;
    }

    @Override
    public PriceTextView getPayPriceView() {
        return payPrice;
    }

    @Override
    public TextView getOriginPriceView() {
        return tvPriceOrigin;
    }

    @Override
    public TextView getRebateMoneyView() {
        return tvRebateMoney;
    }

    /**
     * Sales count text goes to tv_num_sale.
     */
    @Override
    public TextView getSellAmountsView() {
        return tvNumSale;
    }

    @Override
    public CommonCouponNewView getCommonCouponView() {
        return couponView;
    }

    @Override
    public TextView getTitleView() {
        return tvTitle;
    }

    /**
     * No divider view in this layout.
     */
    @Override
    public View getLineView() {
        return null;
    }

    @Override
    public String getPayPriceViewTitle() {
        // No title text next to the pay price.
        return null;
    }
}
