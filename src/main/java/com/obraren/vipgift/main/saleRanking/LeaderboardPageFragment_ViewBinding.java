/*
 * Assigns the fragment's flow-number, list, refresh, error and loading views from a root view that
 * the caller passes in. Each id must exist and match its type, or construction fails. unbind nulls
 * those fields again. There is only a two-argument constructor, so the caller always supplies the
 * root view.
 */
package com.obraren.vipgift.main.saleRanking;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.view.CommonFlowNumView;

public class LeaderboardPageFragment_ViewBinding implements Unbinder {
  private LeaderboardPageFragment target;

  @UiThread
  public LeaderboardPageFragment_ViewBinding(LeaderboardPageFragment target, View source) {
    this.target = target;

    target.mFlowNumView = Utils.findRequiredViewAsType(source, R.id.layout_flow_num, "field 'mFlowNumView'", CommonFlowNumView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_swipe_layout, "field 'mRefreshLayout'", SwipeToLoadLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
    // The loading and progress views are plain Views, so they are looked up without a type check.
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mProgressView = Utils.findRequiredView(source, R.id.animationView, "field 'mProgressView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaderboardPageFragment target = this.target;
    // unbind may be called only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlowNumView = null;
    target.mRecycleView = null;
    target.mRefreshLayout = null;
    target.mErrorView = null;
    target.mLoadingLayout = null;
    target.mProgressView = null;
  }
}
