/*
 * ButterKnife-style binder for CommonCouponView. It fills the view's container, value and unit
 * fields by id when constructed, and nulls them again in unbind. A binder can be unbound only
 * once.
 */
package com.obraren.vipgift.main.mall.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.obraren.vipgift.main.R;

/**
 * Binds the coupon tag's container, value and unit views by id, and clears them in unbind().
 */
public class CommonCouponView_ViewBinding implements Unbinder {
  private CommonCouponView target;

  @UiThread
  public CommonCouponView_ViewBinding(CommonCouponView target) {
    // The view serves as its own lookup root, so the ids are searched in its own inflated tree.
    this(target, target);
  }

  @UiThread
  public CommonCouponView_ViewBinding(CommonCouponView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.mCommon_layout = Utils.findRequiredViewAsType(source, R.id.common_layout, "field 'mCommon_layout'", ViewGroup.class);
    target.mTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mTvValue'", TextView.class);
    target.mTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mTvUnit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonCouponView target = this.target;
    // A second unbind fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so later calls hit the check above.
    this.target = null;

    target.mCommon_layout = null;
    target.mTvValue = null;
    target.mTvUnit = null;
  }
}
