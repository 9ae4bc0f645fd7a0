/*
 * Looks up the four views of the view-record screen and stores them in ViewRecordActivity's
 * fields, then clears those fields again through ButterKnife's Unbinder contract. The one-argument
 * constructor searches the window's decor view, so the activity's content view must be set before
 * it runs.
 */
package com.obraren.vipgift.main.viewRecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.CommonLoadingLayout;
import com.obraren.vipgift.main.R;

public class ViewRecordActivity_ViewBinding implements Unbinder {
  private ViewRecordActivity target;

  @UiThread
  public ViewRecordActivity_ViewBinding(ViewRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewRecordActivity_ViewBinding(ViewRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another class, so a
    // layout change fails here at bind time rather than later as a null field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source,
        R.id.swipe_layout, "field 'mRefreshLayout'", SwipeToLoadLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source,
        R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mErrorView = Utils.findRequiredViewAsType(source,
        R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source,
        R.id.common_loading_view, "field 'mLoadingLayout'", CommonLoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewRecordActivity target = this.target;
    // A second unbind call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mErrorView = null;
    target.mLoadingLayout = null;
  }
}
