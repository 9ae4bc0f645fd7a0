/*
 * Looks up every view field of CommonProductSingleRowView3 in the given source view and nulls them
 * all on unbind. It has no parent binding to call, matching that view's direct extension of the
 * base row.
 */
package com.obraren.vipgift.main.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.view.CommonCouponNewView;

public class CommonProductSingleRowView3_ViewBinding implements Unbinder {
  private CommonProductSingleRowView3 target;

  @UiThread
  public CommonProductSingleRowView3_ViewBinding(CommonProductSingleRowView3 target) {
    // With one argument, the view itself is the source searched for its children.
    this(target, target);
  }

  @UiThread
  public CommonProductSingleRowView3_ViewBinding(CommonProductSingleRowView3 target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    // The video tag and the divider are found as plain View, so their type is not checked. The
    // other lookups throw unless the view matches the declared class.
    target.ivVideoTag = Utils.findRequiredView(source, R.id.iv_video_tag, "field 'ivVideoTag'");
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'payPrice'", PriceTextView.class);
    target.tvRebateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'tvRebateMoney'", TextView.class);
    target.tvNumSale = Utils.findRequiredViewAsType(source, R.id.tv_num_sale, "field 'tvNumSale'", TextView.class);
    target.couponView = Utils.findRequiredViewAsType(source, R.id.common_coupon_view, "field 'couponView'", CommonCouponNewView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProductSingleRowView3 target = this.target;
    // Unbinding twice throws. Overrides in subclasses must call this method, as the annotation
    // requires.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivVideoTag = null;
    target.payPrice = null;
    target.tvRebateMoney = null;
    target.tvNumSale = null;
    target.couponView = null;
    target.tvTitle = null;
    target.vLine = null;
  }
}
