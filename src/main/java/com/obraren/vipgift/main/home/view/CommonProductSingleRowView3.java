/*
 * Single-column row on layout common_product_single_row_view_3 that extends the base renderer
 * directly and keeps its own bindings. It has no original-price or invalid-state views. It also
 * hides its sales view from the base, so it can write the sales count with a different suffix
 * after the base render.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obraren.vipgift.business.bean.CommonItemBean;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.tag.ProductTextFormatter;
import com.obraren.vipgift.main.mall.view.CommonCouponNewView;

public class CommonProductSingleRowView3 extends CommonProductRowView {


    /**
     * Bound in initView; package-private so the binding class can assign them.
     */
    @BindView(R2.id.iv_img)
    ImageView ivImg;
    @BindView(R2.id.iv_video_tag)
    View ivVideoTag;
    @BindView(R2.id.tv_price)
    PriceTextView payPrice;
    @BindView(R2.id.tv_rebate_money)
    TextView tvRebateMoney;
    @BindView(R2.id.tv_num_sale)
    TextView tvNumSale;
    @BindView(R2.id.common_coupon_view)
    CommonCouponNewView couponView;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.v_line)
    View vLine;


    public CommonProductSingleRowView3(@NonNull Context context) {
        super(context);
    }

    public CommonProductSingleRowView3(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonProductSingleRowView3(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // super.initView is not called here, so columnCount stays at 0 instead of SINGLE_COLUMN.
        // renderProductView treats any value other than DOUBLE_COLUMN as single column, so images
        // load the same way.
        ButterKnife.bind(this);
    }

    @Override
    public void renderProductView(CommonItemBean productInfo) {
        // The base render never returns early for this view, because getValidContent is null. So
        // the sales text below is always written after the other views.
        super.renderProductView(productInfo);
        // Same count formatting as the base uses, but with the "人已抢" suffix. Empty text collapses
        // the view with GONE.
        String numSale = ProductTextFormatter.formatNumberTenThousand(productInfo.getStrSellAmounts(),"人已抢");
        tvNumSale.setText(numSale);
        if (TextUtils.isEmpty(numSale)){
            tvNumSale.setVisibility(GONE);
        }else {
            tvNumSale.setVisibility(VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_product_single_row_view_3;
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
        return null;
    }

    @Override
    public TextView getOriginPriceView() {
        // Null makes the base render skip the original-price step.
        return null;
    }

    @Override
    public TextView getRebateMoneyView() {
        return tvRebateMoney;
    }

    @Override
    public TextView getSellAmountsView() {
        // Null stops the base from writing its own sales text; the override above writes it
        // instead.
        return null;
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
