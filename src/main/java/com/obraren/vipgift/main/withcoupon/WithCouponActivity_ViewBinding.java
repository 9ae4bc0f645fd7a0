/*
 * Fills the coupon list screen's title bar, list, refresh layout, error view and loading layout
 * fields by view id. unbind() sets those fields back to null, and a second call throws.
 */
package com.obraren.vipgift.main.withcoupon;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonLoadingLayout;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;

/**
 * Binds the coupon list screen's view fields by id and clears them again in unbind().
 */
public class WithCouponActivity_ViewBinding implements Unbinder {
  private WithCouponActivity target;

  @UiThread
  public WithCouponActivity_ViewBinding(WithCouponActivity target) {
    // Without an explicit source, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithCouponActivity_ViewBinding(WithCouponActivity target, View source) {
    // Kept only so unbind() can clear the same activity's fields.
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is not found or the view has
    // another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source,
        R.id.title_bar, "field 'mTitleBar'", SuperCommonActionbar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source,
        R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source,
        R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeToLoadLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source,
        R.id.view_error, "field 'mErrorView'", CommonErrorView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source,
        R.id.view_loading, "field 'mLoadingLayout'", CommonLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithCouponActivity target = this.target;
    // unbind() works once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the activity is no longer held by
    // this binding.
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mErrorView = null;
    target.mLoadingLayout = null;
  }
}
