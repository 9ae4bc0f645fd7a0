/*
 * Binds the fragment's eight view fields to views looked up by id in the inflated layout, and
 * clears them again on unbind.
 */
package com.obraren.vipgift.main.search;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.view.CommonFlowNumView;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the expected
    // type.
    target.mFlowNumView = Utils.findRequiredViewAsType(source, R.id.layout_flow_num, "field 'mFlowNumView'", CommonFlowNumView.class);
    target.mCommonIconViewStub = Utils.findRequiredViewAsType(source, R.id.commonIconViewStub, "field 'mCommonIconViewStub'", ViewStub.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", SuperCommonActionbar.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mProgressView = Utils.findRequiredView(source, R.id.animationView, "field 'mProgressView'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mRefreshLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    // Calling unbind twice throws, because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to views from a layout that is being
    // torn down.
    target.mFlowNumView = null;
    target.mCommonIconViewStub = null;
    target.mRecyclerView = null;
    target.mTitleBar = null;
    target.mErrorView = null;
    target.mLoadingLayout = null;
    target.mProgressView = null;
    target.mRefreshLayout = null;
  }
}
