/*
 * Binds seven views from the product detail layout to fields of ProductDetailActivity and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view,
 * while the two-argument constructor accepts any root view. unbind() may run only once: it drops
 * its activity reference before clearing, so a second call finds null and throws.
 */
package com.obraren.vipgift.main.mall;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

import pl.droidsonroids.gif.GifImageView;

public class ProductDetailActivity_ViewBinding implements Unbinder {
  private ProductDetailActivity activity;

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ProductDetailActivity_ViewBinding(ProductDetailActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws if the id is missing under the source view or the found view is not of
    // the given class. The quoted field name appears in the error message.
    activity.mLayoutBtnWithCoupon = Utils.findRequiredViewAsType(source, R.id.layout_bottom_with_coupon, "field 'mLayoutBtnWithCoupon'", LinearLayout.class);
    activity.tvProductNoCouponBuyBtn = Utils.findRequiredViewAsType(source, R.id.tv_product_no_coupon_buy_btn, "field 'tvProductNoCouponBuyBtn'", TextView.class);
    activity.tvProductCouponBuyBtn = Utils.findRequiredViewAsType(source, R.id.tv_product_buy_btn_coupon, "field 'tvProductCouponBuyBtn'", TextView.class);
    activity.mTvSalePriceTip = Utils.findRequiredViewAsType(source, R.id.tv_sale_tip, "field 'mTvSalePriceTip'", TextView.class);
    activity.mTvSalePrice = Utils.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'mTvSalePrice'", TextView.class);
    activity.mOrderRebateTipBar = Utils.findRequiredViewAsType(source, R.id.bar_order_rebate_tip, "field 'mOrderRebateTipBar'", TextView.class);
    activity.mOrderRebateBtn = Utils.findRequiredViewAsType(source, R.id.btn_redpacket_unget, "field 'mOrderRebateBtn'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulling every bound field stops the activity from holding these views after release. Any
    // later access to them in the activity will see null.
    activity.mLayoutBtnWithCoupon = null;
    activity.tvProductNoCouponBuyBtn = null;
    activity.tvProductCouponBuyBtn = null;
    activity.mTvSalePriceTip = null;
    activity.mTvSalePrice = null;
    activity.mOrderRebateTipBar = null;
    activity.mOrderRebateBtn = null;
  }
}
