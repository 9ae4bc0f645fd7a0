/*
 * Connects CommonProductSingleRowView5's eight child views to its fields. The constructor searches
 * the given source view by id and casts each result to the field's type. A missing view, or one of
 * the wrong type, fails right away and the error names the field. unbind nulls every field and
 * clears the stored target, so it works only once and a second call throws.
 */
package com.obraren.vipgift.main.categorytopic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.PriceTextView;
import com.obraren.vipgift.main.mall.view.CommonCouponNewView;

public class CommonProductSingleRowView5_ViewBinding implements Unbinder {
  private CommonProductSingleRowView5 target;

  @UiThread
  public CommonProductSingleRowView5_ViewBinding(CommonProductSingleRowView5 target) {
    // The row view is its own source, so the search covers only its inflated children.
    this(target, target);
  }

  @UiThread
  public CommonProductSingleRowView5_ViewBinding(CommonProductSingleRowView5 target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    // ivVideoTag is a plain View, so no cast is checked.
    target.ivVideoTag = Utils.findRequiredView(source, R.id.iv_video_tag, "field 'ivVideoTag'");
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'payPrice'", PriceTextView.class);
    target.tvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'tvPriceOrigin'", TextView.class);
    target.tvRebateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'tvRebateMoney'", TextView.class);
    target.couponView = Utils.findRequiredViewAsType(source, R.id.common_coupon_view, "field 'couponView'", CommonCouponNewView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNumSale = Utils.findRequiredViewAsType(source, R.id.tv_num_sale, "field 'tvNumSale'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProductSingleRowView5 target = this.target;
    // After the first unbind the target is null, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivVideoTag = null;
    target.payPrice = null;
    target.tvPriceOrigin = null;
    target.tvRebateMoney = null;
    target.couponView = null;
    target.tvTitle = null;
    target.tvNumSale = null;
  }
}
