/*
 * Concrete single-column product row that binds its views from common_product_single_row_view with
 * ButterKnife and hands them to the base renderer. It supplies none of the optional invalid-state,
 * shop or under-title views, so those render steps are skipped. Subclasses add them by using a
 * different layout and overriding the matching getters.
 */
package com.obraren.vipgift.main.home.view;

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
import com.obraren.vipgift.main.mall.view.CommonCouponNewView;

public class CommonProductSingleRowView extends CommonProductRowView {


    /**
     * These fields are filled by the bind in initView and are null before it. They are protected
     * so subclasses can reach them.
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
    @BindView(R2.id.tv_num_sale)
    protected TextView tvNumSale;
    @BindView(R2.id.common_coupon_view)
    protected CommonCouponNewView couponView;
    @BindView(R2.id.tv_title)
    protected TextView tvTitle;
    @BindView(R2.id.v_line)
    protected View vLine;


    public CommonProductSingleRowView(@NonNull Context context) {
        super(context);
    }

    public CommonProductSingleRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonProductSingleRowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // super runs first so that columnCount is set to SINGLE_COLUMN. The bind works on the
        // runtime class, so a subclass's extra annotated fields are filled in the same call.
        super.initView();
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_product_single_row_view;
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
    public String getPayPriceViewTitle() {
        // Null makes the base renderer use its default price label.
        return null;
    }

    @Override
    public TextView getOriginPriceView() {
        return tvPriceOrigin;
    }

    @Override
    public TextView getRebateMoneyView() {
        return tvRebateMoney;
    }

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

    @Override
    public View getLineView() {
        return vLine;
    }
}
