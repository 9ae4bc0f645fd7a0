/*
 * Fills the price block of the product detail list. It shows exactly one of three price layouts:
 * zero-price mode wins over the pre-sale check, and pre-sale wins over the common layout. It then
 * sets the coupon, activity countdown, red-packet and rebate rows. ButterKnife binds the views
 * once in the constructor, and bindData can run again on a recycled holder. Each optional row is
 * set either shown or hidden on every call, so its visibility follows the product being bound. The
 * coupon button reports back through MallView.
 */
package com.obraren.vipgift.main.mall.holder;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.NumberFormatUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.R2;
import com.obraren.vipgift.main.mall.MallView;
import com.obraren.vipgift.main.mall.bean.CouponInfo;
import com.obraren.vipgift.main.mall.bean.TaoLiJinCouponBean;
import com.obraren.vipgift.main.mall.view.ProductDetailZeroCountDownView;
import com.obraren.vipgift.main.mall.view.ProductZeroBuyCountDownView;
import com.obraren.vipgift.main.tag.ProductTextFormatter;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 商品详情的价格信息：普通价格区、0元购价格区或双11预售价格区，标题、销量、优惠券和返现
 */
public class ProductInfoHolder extends RecyclerView.ViewHolder {

    /**
     * Shown only when neither zero-price mode nor pre-sale applies.
     */
    @BindView(R2.id.layout_price_common)
    RelativeLayout mLayoutPriceCommon;
    @BindView(R2.id.tv_price_tip)
    TextView mTvPriceTip;
    @BindView(R2.id.tv_price_unit)
    TextView mTvPriceUnit;
    @BindView(R2.id.tv_price_value)
    TextView mTvPriceValue;
    @BindView(R2.id.tv_price_origin_tip)
    TextView mTvPriceOriginTip;
    @BindView(R2.id.tv_price_origin)
    TextView mTvPriceOrigin;
    @BindView(R2.id.tv_sell_amounts)
    TextView mTvSellAmounts;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_price_desc_1)
    TextView mTvPriceDesc1;
    @BindView(R2.id.tv_price_desc_2)
    TextView mTvPriceDesc2;
    @BindView(R2.id.tv_price_desc_3)
    TextView mTvPriceDesc3;
    /**
     * Counts down to the coupon end time for activity products. It is separate from
     * mCountDownView, which bindData hides on every call.
     */
    @BindView(R2.id.tv_duration)
    ProductDetailZeroCountDownView mNormalCountDownTv;
    @BindView(R2.id.tv_get)
    TextView mBtnGet;
    @BindView(R2.id.layout_coupon)
    LinearLayout mLayoutCoupon;
    @BindView(R2.id.tv_price_zero)
    TextView mTvPriceZero;
    @BindView(R2.id.tv_sell_amounts_zero)
    TextView mTvSellAmountsZero;
    @BindView(R2.id.tv_price_zero_original_price)
    TextView tvPriceZeroOriginalPrice;
    @BindView(R2.id.tv_activity_status)
    TextView mTvActivityStatus;
    @BindView(R2.id.product_zero_buy_count_down_view)
    ProductZeroBuyCountDownView mCountDownView;
    @BindView(R2.id.price_title_layout_zero)
    RelativeLayout mPriceTitleLayoutZero;
    @BindView(R2.id.price_title_layout_double_11)
    ViewGroup priceTitleLayoutDouble11;
    @BindView(R2.id.tv_deposit_title_double_11)
    TextView mTvDepositTitleDouble11;
    @BindView(R2.id.tv_deposit_double_11)
    TextView mTvDepositDouble11;
    @BindView(R2.id.tv_deposit_desc_double_11)
    TextView mTvDepositDescDouble11;
    /**
     * Pre-sale copies of the red-packet and rebate rows. They take the text and visibility of
     * mTvRedpacket and mTvRebateMoney.
     */
    @BindView(R2.id.tv_redpacket_double_11)
    TextView mTvRedpacketDouble11;
    @BindView(R2.id.tv_rebate_money_double_11)
    TextView mTvRebateMoneyDouble11;
    @BindView(R2.id.tv_price_value_double_11)
    TextView mTvPriceValueDouble11;
    @BindView(R2.id.tv_presale_price_double_11)
    TextView mTvPresalePriceDouble11;
    @BindView(R2.id.tv_origin_price_double_11)
    TextView mTvOriginPriceDouble11;
    @BindView(R2.id.tv_sell_amounts_double_11)
    TextView mTvSellAmountsDouble11;
    @BindView(R2.id.tv_redpacket)
    TextView mTvRedpacket;
    @BindView(R2.id.tv_rebate_money)
    TextView mTvRebateMoney;

    /**
     * May be null; the coupon click checks it before calling.
     */
    private final MallView mMallView;

    public ProductInfoHolder(View itemView, MallView mallView) {
        super(itemView);
        mMallView = mallView;
        // mBtnGet is only filled by this bind, so binding must come before the click listener is
        // attached.
        ButterKnife.bind(this, itemView);
        // Replaces any params from inflation so the row spans the list width and wraps its
        // content.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBtnGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMallView != null) {
                    mMallView.jumpCouponPage("领券");
                }
            }
        });
    }

    /**
     * @param redPacketInfo       可用的红包满减券，没有时为 null
     * @param activityProductType 活动商品类型，大于 0 时是活动商品（显示活动倒计时）
     * @param maxPriceTLJCoupon   最高面额的淘礼金券，没有时为 null
     */
    public void bindData(ProductInfo productInfo, CouponInfo redPacketInfo, int activityProductType,
                         TaoLiJinCouponBean maxPriceTLJCoupon, boolean showZeroBar, double rebateMoney, String rebateMoneyText) {
        // A null product returns at once, and every view keeps what the previous bind put there.
        if (productInfo == null) {
            return;
        }
        mTvTitle.setText(productInfo.getTitle());
        // Built once and reused by whichever of the three layouts is visible.
        String sellAmounts = "已售" + NumberFormatUtils.formatNumberTenThousand(productInfo.getSellAmounts());
        // The coupon-aware price. With a coupon, getCouponFinalPrice is used (e.g. 49.9 when the
        // final price is 59.9); without one, getFinalPrice.
        double price = productInfo.isHasCoupon() ? productInfo.getCouponFinalPrice() : productInfo.getFinalPrice();
        boolean isDouble11 = ProductTextFormatter.isDouble11PreSale(productInfo);

        // These three lines pick one layout. If showZeroBar is true, only the zero layout shows.
        // Otherwise isDouble11 chooses between the pre-sale and common layouts. E.g. showZeroBar
        // false and isDouble11 true gives common GONE, zero GONE and pre-sale VISIBLE.
        mLayoutPriceCommon.setVisibility(!showZeroBar && !isDouble11 ? View.VISIBLE : View.GONE);
        mPriceTitleLayoutZero.setVisibility(showZeroBar ? View.VISIBLE : View.GONE);
        priceTitleLayoutDouble11.setVisibility(!showZeroBar && isDouble11 ? View.VISIBLE : View.GONE);

        if (showZeroBar) {
            mTvPriceZero.setText("0元购");
            mTvSellAmountsZero.setText(sellAmounts);
            // In zero-price mode the real coupon-aware price appears as the crossed-out original.
            tvPriceZeroOriginalPrice.setText("¥" + NumberFormatUtils.keepTwoDecimalsAdjustment(price));
            // setFlags replaces every paint flag, so anti-aliasing is OR-ed back in with the
            // strike-through.
            tvPriceZeroOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else if (isDouble11) {
            // The deposit comes from the formatter's pre-sale reduction. The large number is the
            // coupon-aware price, and the origin line shows the plain final price.
            double deposit = ProductTextFormatter.getPresaleReducePrice(productInfo);
            mTvDepositTitleDouble11.setText("定金");
            mTvDepositDouble11.setText("¥" + NumberFormatUtils.keepTwoDecimalsAdjustment(deposit));
            mTvDepositDescDouble11.setText("付定金，尾款时再付剩余");
            mTvPriceValueDouble11.setText(NumberFormatUtils.keepTwoDecimalsAdjustment(price));
            mTvPresalePriceDouble11.setText("预售价");
            mTvOriginPriceDouble11.setText("¥" + NumberFormatUtils.keepTwoDecimalsAdjustment(productInfo.getFinalPrice()));
            mTvSellAmountsDouble11.setText(sellAmounts);
        } else {
            mTvPriceTip.setText(productInfo.isHasCoupon() ? "券后价" : "售价");
            mTvPriceUnit.setText("¥");
            mTvPriceValue.setText(NumberFormatUtils.keepTwoDecimalsAdjustment(price));
            // A crossed-out original price only pairs with an after-coupon price, so both origin
            // views hide when there is no coupon. The text is still set in either case.
            boolean showOrigin = productInfo.isHasCoupon();
            mTvPriceOriginTip.setVisibility(showOrigin ? View.VISIBLE : View.GONE);
            mTvPriceOrigin.setVisibility(showOrigin ? View.VISIBLE : View.GONE);
            mTvPriceOrigin.setText("¥" + NumberFormatUtils.keepTwoDecimalsAdjustment(productInfo.getFinalPrice()));
            mTvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            mTvSellAmounts.setText(sellAmounts);
        }

        // 优惠券
        if (productInfo.isHasCoupon() && !showZeroBar) {
            // Reached only with a coupon and outside zero-price mode, so the zero layout never
            // shows the coupon row.
            mLayoutCoupon.setVisibility(View.VISIBLE);
            mTvPriceDesc1.setText(NumberFormatUtils.keepTwoDecimalsAdjustment(productInfo.getCouponPrice()) + "元优惠券");
            mTvPriceDesc2.setText(ProductTextFormatter.formatCouponExpiredStr(productInfo));
            mTvPriceDesc3.setText("领券后下单立减");
        } else {
            mLayoutCoupon.setVisibility(View.GONE);
        }

        // 活动倒计时
        if (activityProductType > 0 && productInfo.getCouponEndTimeMillis() > 0) {
            // Both conditions must hold: an activity product (type above 0) and a positive coupon
            // end time, which is the countdown target.
            mTvActivityStatus.setVisibility(View.VISIBLE);
            mNormalCountDownTv.setVisibility(View.VISIBLE);
            mTvActivityStatus.setText("活动进行中");
            mNormalCountDownTv.countDownEndTime(productInfo.getCouponEndTimeMillis());
        } else {
            mTvActivityStatus.setVisibility(View.GONE);
            mNormalCountDownTv.setVisibility(View.GONE);
        }
        // The zero-buy countdown is hidden on every bind, whatever the mode.
        mCountDownView.setVisibility(View.GONE);

        // 红包满减
        String redpacketText = redPacketInfo == null ? "" : "红包满" + redPacketInfo.getLowPrice() + "减" + redPacketInfo.getCouponValue();
        // With no red-packet info the text is empty and the row hides. E.g. getLowPrice 100 and
        // getCouponValue 10 give 红包满100减10.
        mTvRedpacket.setVisibility(TextUtils.isEmpty(redpacketText) ? View.GONE : View.VISIBLE);
        mTvRedpacket.setText(redpacketText);
        // Copies the visibility set just above, so this line must stay after it.
        mTvRedpacketDouble11.setVisibility(mTvRedpacket.getVisibility());
        mTvRedpacketDouble11.setText(redpacketText);

        // 返现
        String rebateText = !TextUtils.isEmpty(rebateMoneyText) ? rebateMoneyText
                : ProductTextFormatter.formatRebateMoney(rebateMoney, productInfo.getSourceShop());
        // A non-empty rebateMoneyText from the caller wins over the text formatted from
        // rebateMoney and the shop. If both come out empty, the rebate row hides.
        mTvRebateMoney.setVisibility(TextUtils.isEmpty(rebateText) ? View.GONE : View.VISIBLE);
        mTvRebateMoney.setText(rebateText);
        mTvRebateMoneyDouble11.setVisibility(mTvRebateMoney.getVisibility());
        mTvRebateMoneyDouble11.setText(rebateText);
    }
}
