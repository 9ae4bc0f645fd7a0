/*
 * Binds the views of a ProductInfoHolder by id and clears them again; each field is located in the
 * source view and cast to its declared type. The constructor fills every field at once, and unbind
 * sets each of the same fields back to null. Calling unbind a second time throws, because target
 * is nulled on the first call.
 */
package com.obraren.vipgift.main.mall.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.view.ProductDetailZeroCountDownView;
import com.obraren.vipgift.main.mall.view.ProductZeroBuyCountDownView;

public class ProductInfoHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards. unbind uses it as the marker
   * that the bindings are still live.
   */
  private ProductInfoHolder target;

  @UiThread
  public ProductInfoHolder_ViewBinding(ProductInfoHolder target, View source) {
    this.target = target;

    // These are the common price block views: the price tip, unit, value, original price, sold
    // count and the three price descriptions.
    target.mLayoutPriceCommon = Utils.findRequiredViewAsType(source, R.id.layout_price_common, "field 'mLayoutPriceCommon'", RelativeLayout.class);
    target.mTvPriceTip = Utils.findRequiredViewAsType(source, R.id.tv_price_tip, "field 'mTvPriceTip'", TextView.class);
    target.mTvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'mTvPriceUnit'", TextView.class);
    target.mTvPriceValue = Utils.findRequiredViewAsType(source, R.id.tv_price_value, "field 'mTvPriceValue'", TextView.class);
    target.mTvPriceOriginTip = Utils.findRequiredViewAsType(source, R.id.tv_price_origin_tip, "field 'mTvPriceOriginTip'", TextView.class);
    target.mTvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'mTvPriceOrigin'", TextView.class);
    target.mTvSellAmounts = Utils.findRequiredViewAsType(source, R.id.tv_sell_amounts, "field 'mTvSellAmounts'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvPriceDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_price_desc_1, "field 'mTvPriceDesc1'", TextView.class);
    target.mTvPriceDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_price_desc_2, "field 'mTvPriceDesc2'", TextView.class);
    target.mTvPriceDesc3 = Utils.findRequiredViewAsType(source, R.id.tv_price_desc_3, "field 'mTvPriceDesc3'", TextView.class);
    // The field mNormalCountDownTv is bound to the id tv_duration as a
    // ProductDetailZeroCountDownView, so the id and the field name differ here.
    target.mNormalCountDownTv = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'mNormalCountDownTv'", ProductDetailZeroCountDownView.class);
    target.mBtnGet = Utils.findRequiredViewAsType(source, R.id.tv_get, "field 'mBtnGet'", TextView.class);
    target.mLayoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'mLayoutCoupon'", LinearLayout.class);
    // These are the zero-group views, including its own countdown view, status text and title
    // layout.
    target.mTvPriceZero = Utils.findRequiredViewAsType(source, R.id.tv_price_zero, "field 'mTvPriceZero'", TextView.class);
    target.mTvSellAmountsZero = Utils.findRequiredViewAsType(source, R.id.tv_sell_amounts_zero, "field 'mTvSellAmountsZero'", TextView.class);
    target.tvPriceZeroOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_price_zero_original_price, "field 'tvPriceZeroOriginalPrice'", TextView.class);
    target.mTvActivityStatus = Utils.findRequiredViewAsType(source, R.id.tv_activity_status, "field 'mTvActivityStatus'", TextView.class);
    target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.product_zero_buy_count_down_view, "field 'mCountDownView'", ProductZeroBuyCountDownView.class);
    target.mPriceTitleLayoutZero = Utils.findRequiredViewAsType(source, R.id.price_title_layout_zero, "field 'mPriceTitleLayoutZero'", RelativeLayout.class);
    // priceTitleLayoutDouble11 is typed as a plain ViewGroup, so any container in the layout
    // satisfies the cast. The fields after it are the Double11 deposit, red packet, rebate, price
    // and sold-count texts.
    target.priceTitleLayoutDouble11 = Utils.findRequiredViewAsType(source, R.id.price_title_layout_double_11, "field 'priceTitleLayoutDouble11'", ViewGroup.class);
    target.mTvDepositTitleDouble11 = Utils.findRequiredViewAsType(source, R.id.tv_deposit_title_double_11, "field 'mTvDepositTitleDouble11'", TextView.class);
    target.mTvDepositDouble11 = Utils.findRequiredViewAsType(source, R.id.tv_deposit_double_11, "field 'mTvDepositDouble11'", TextView.class);
    target.mTvDepositDescDouble11 = Utils.findRequiredViewAsType(source, R.id.tv_deposit_desc_double_11, "field 'mTvDepositDescDouble11'", TextView.class);
    target.mTvRedpacketDouble11 = Utils.findRequiredViewAsType(source, R.id.tv_redpacket_double_11, "field 'mTvRedpacketDouble11'", TextView.class);
    target.mTvRebateMoneyDouble11 = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money_double_11, "field 'mTvRebateMoneyDouble11'", TextView.class);
    target.mTvPriceValueDouble11 = Utils.findRequiredViewAsType(source, R.id.tv_price_value_double_11, "field 'mTvPriceValueDouble11'", TextView.class);
    target.mTvPresalePriceDouble11 = Utils.findRequiredViewAsType(source, R.id.tv_presale_price_double_11, "field 'mTvPresalePriceDouble11'", TextView.class);
    target.mTvOriginPriceDouble11 = Utils.findRequiredViewAsType(source, R.id.tv_origin_price_double_11, "field 'mTvOriginPriceDouble11'", TextView.class);
    target.mTvSellAmountsDouble11 = Utils.findRequiredViewAsType(source, R.id.tv_sell_amounts_double_11, "field 'mTvSellAmountsDouble11'", TextView.class);
    // The red packet and rebate views outside the Double11 group are bound last, but unbind clears
    // them just like the other fields.
    target.mTvRedpacket = Utils.findRequiredViewAsType(source, R.id.tv_redpacket, "field 'mTvRedpacket'", TextView.class);
    target.mTvRebateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'mTvRebateMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductInfoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails at the check above instead of
    // touching the holder again.
    this.target = null;

    // Nulling the fields drops the holder's references to the views. Any holder code that runs
    // after unbind sees null for every one of them.
    target.mLayoutPriceCommon = null;
    target.mTvPriceTip = null;
    target.mTvPriceUnit = null;
    target.mTvPriceValue = null;
    target.mTvPriceOriginTip = null;
    target.mTvPriceOrigin = null;
    target.mTvSellAmounts = null;
    target.mTvTitle = null;
    target.mTvPriceDesc1 = null;
    target.mTvPriceDesc2 = null;
    target.mTvPriceDesc3 = null;
    target.mNormalCountDownTv = null;
    target.mBtnGet = null;
    target.mLayoutCoupon = null;
    target.mTvPriceZero = null;
    target.mTvSellAmountsZero = null;
    target.tvPriceZeroOriginalPrice = null;
    target.mTvActivityStatus = null;
    target.mCountDownView = null;
    target.mPriceTitleLayoutZero = null;
    target.priceTitleLayoutDouble11 = null;
    target.mTvDepositTitleDouble11 = null;
    target.mTvDepositDouble11 = null;
    target.mTvDepositDescDouble11 = null;
    target.mTvRedpacketDouble11 = null;
    target.mTvRebateMoneyDouble11 = null;
    target.mTvPriceValueDouble11 = null;
    target.mTvPresalePriceDouble11 = null;
    target.mTvOriginPriceDouble11 = null;
    target.mTvSellAmountsDouble11 = null;
    target.mTvRedpacket = null;
    target.mTvRebateMoney = null;
  }
}
