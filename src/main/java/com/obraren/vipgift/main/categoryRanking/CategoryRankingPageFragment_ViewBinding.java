/*
 * Binds the six views used by CategoryRankingPageFragment. The constructor looks each one up by id
 * in the source view and assigns it to the matching fragment field, and unbind releases them all.
 */
package com.obraren.vipgift.main.categoryRanking;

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

public class CategoryRankingPageFragment_ViewBinding implements Unbinder {
  private CategoryRankingPageFragment target;

  @UiThread
  public CategoryRankingPageFragment_ViewBinding(CategoryRankingPageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the view is absent from the layout or has the wrong type, naming the
    // field in the message.
    target.mFlowNumView = Utils.findRequiredViewAsType(source, R.id.layout_flow_num, "field 'mFlowNumView'", CommonFlowNumView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mRecycleView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.shop_swipe_layout, "field 'mRefreshLayout'", SwipeToLoadLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'mErrorView'", CommonErrorView.class);
    target.mLoadingLayout = Utils.findRequiredView(source, R.id.loading_layout, "field 'mLoadingLayout'");
    target.mProgressView = Utils.findRequiredView(source, R.id.animationView, "field 'mProgressView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryRankingPageFragment target = this.target;
    // unbind works once. A second call throws because target was cleared by the first.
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
