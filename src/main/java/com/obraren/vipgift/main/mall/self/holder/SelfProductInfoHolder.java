/*
 * Binds the price block of the self-operated product detail list. The constructor looks up the
 * views once and wires the coupon button and the spec row to the same detailView.getCoupon call;
 * only the button-type constant tells the two taps apart. bindData then writes title, prices,
 * sales, coupon, spec and rebate text from a ProductInfo each time the row is bound.
 */
package com.obraren.vipgift.main.mall.self.holder;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.NumberFormatUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.self.SelfProductDetailActivity;
import com.obraren.vipgift.main.mall.self.SelfProductDetailView;
import com.obraren.vipgift.main.tag.ProductTextFormatter;

/**
 * 自营商品详情的价格信息：价格、销量、标题、优惠券（可领取）和已选规格（点开选规格）
 */
public class SelfProductInfoHolder extends RecyclerView.ViewHolder {

    private final TextView mTvPrice;
    private final TextView mTvPriceOrigin;
    private final TextView mTvSellAmounts;
    private final TextView mTvTitle;
    private final View mLayoutCoupon;
    private final TextView mTvCouponValue;
    private final TextView mTvGetCoupon;
    private final View mLayoutSpec;
    private final TextView mTvSpec;
    private final TextView mTvRebate;

    public SelfProductInfoHolder(View itemView, final SelfProductDetailView detailView) {
        super(itemView);
        // Forces full width and wrap-content height whatever params the item view was inflated
        // with, so the row spans the RecyclerView even if it was inflated without a parent.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTvPrice = itemView.findViewById(R.id.tv_price);
        mTvPriceOrigin = itemView.findViewById(R.id.tv_price_origin);
        mTvSellAmounts = itemView.findViewById(R.id.tv_sell_amounts);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mLayoutCoupon = itemView.findViewById(R.id.layout_coupon);
        mTvCouponValue = itemView.findViewById(R.id.tv_coupon_value);
        mTvGetCoupon = itemView.findViewById(R.id.tv_get_coupon);
        mLayoutSpec = itemView.findViewById(R.id.layout_spec);
        mTvSpec = itemView.findViewById(R.id.tv_spec);
        mTvRebate = itemView.findViewById(R.id.tv_rebate_money);
        // setFlags replaces every paint flag rather than adding one, so anti-aliasing is set again
        // alongside the strike-through on the original price.
        mTvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // If detailView is null, both this tap and the spec-row tap do nothing.
        mTvGetCoupon.setOnClickListener(v -> {
            if (detailView != null) {
                detailView.getCoupon(SelfProductDetailActivity.BUTTON_TYPE_COUPON);
            }
        });
        mLayoutSpec.setOnClickListener(v -> {
            if (detailView != null) {
                detailView.getCoupon(SelfProductDetailActivity.BUTTON_TYPE_SPEC);
            }
        });
    }

    /**
     * @param isShowChooseSpecUi 商品有规格可选
     * @param chooseSpecKeyStr   已选规格的描述，没选时为规格名
     * @param showZeroBar        新人0元购
     */
    public void bindData(ProductInfo productInfo, boolean isShowChooseSpecUi, String chooseSpecKeyStr, boolean showZeroBar) {
        // A null product leaves every view showing whatever the previous bind set, because
        // recycled holders are not cleared.
        if (productInfo == null) {
            return;
        }
        mTvTitle.setText(productInfo.getTitle());
        // With showZeroBar on, a fixed label replaces the sale price, while the crossed-out
        // original price below still shows. Otherwise the minimum SKU price goes through
        // keepTwoDecimalsAdjustment and gets a ¥ prefix.
        mTvPrice.setText(showZeroBar ? "0元购" : "¥" + NumberFormatUtils.keepTwoDecimalsAdjustment(productInfo.getMinSkuPrice()));
        mTvPriceOrigin.setText("¥" + NumberFormatUtils.keepTwoDecimalsAdjustment(productInfo.getReservePrice()));
        mTvSellAmounts.setText("已售" + NumberFormatUtils.formatNumberTenThousand(productInfo.getSellAmounts()));

        if (productInfo.isHasCoupon()) {
            mLayoutCoupon.setVisibility(View.VISIBLE);
            mTvCouponValue.setText(NumberFormatUtils.keepTwoDecimalsAdjustment(productInfo.getSelfCouponPrice()) + "元优惠券");
            // Only a value of exactly 1 counts as taken; 0 or any other value shows the claim
            // label.
            mTvGetCoupon.setText(productInfo.getCouponIsTake() == 1 ? "已领取" : "立即领券");
        } else {
            mLayoutCoupon.setVisibility(View.GONE);
        }

        mLayoutSpec.setVisibility(isShowChooseSpecUi ? View.VISIBLE : View.GONE);
        // A null or empty description falls back to the prompt text. The text is set even while
        // the spec row is hidden.
        mTvSpec.setText(TextUtils.isEmpty(chooseSpecKeyStr) ? "请选择规格" : chooseSpecKeyStr);

        String rebate = ProductTextFormatter.formatRebateMoney(productInfo.getMallRebateMoney(), productInfo.getSourceShop());
        // A null or empty formatter result hides the rebate line, and setText still runs with that
        // same value.
        mTvRebate.setVisibility(TextUtils.isEmpty(rebate) ? View.GONE : View.VISIBLE);
        mTvRebate.setText(rebate);
    }
}
