/*
 * Binds SearchCouponGuideActivity's title bar and its three heading TextViews to views found by
 * id, and clears them again in unbind. The one-argument constructor searches the activity window's
 * decor view. The second constructor searches whatever root it is given. A missing id or a wrong
 * type makes construction throw. unbind can run only once.
 */
package com.obraren.vipgift.main.mycarts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;

public class SearchCouponGuideActivity_ViewBinding implements Unbinder {
  private SearchCouponGuideActivity target;

  @UiThread
  public SearchCouponGuideActivity_ViewBinding(SearchCouponGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchCouponGuideActivity_ViewBinding(SearchCouponGuideActivity target, View source) {
    this.target = target;

    // Each field's layout id must exist under source with the stated type, or
    // findRequiredViewAsType throws and no later fields are set.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", SuperCommonActionbar.class);
    target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.search_coupon_guide_title1, "field 'mTitle1'", TextView.class);
    target.mTitle2 = Utils.findRequiredViewAsType(source, R.id.search_coupon_guide_title2, "field 'mTitle2'", TextView.class);
    target.mTitle3 = Utils.findRequiredViewAsType(source, R.id.search_coupon_guide_title3, "field 'mTitle3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCouponGuideActivity target = this.target;
    // Because target is nulled on the first call, a repeated unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mTitle1 = null;
    target.mTitle2 = null;
    target.mTitle3 = null;
  }
}
