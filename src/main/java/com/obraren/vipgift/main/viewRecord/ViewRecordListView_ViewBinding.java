/*
 * Looks up the children of a ViewRecordListView and stores them in the view's fields, using the
 * view itself as the search root. The children are the swipe layout and header, the list, the
 * loading and error panels and an animation container. Only the error-retry text gets a listener,
 * which forwards clicks to the view's onClick through ButterKnife's debouncing listener. unbind
 * reverses both steps. It keeps the listener's view in a field of its own so it can detach the
 * listener after the target's fields are gone.
 */
package com.obraren.vipgift.main.viewRecord;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.obraren.vipgift.business.view.CommonSwipeHeaderView;
import com.obraren.vipgift.main.R;

public class ViewRecordListView_ViewBinding implements Unbinder {
  private ViewRecordListView target;

  /**
   * Kept apart from the target's field so unbind can still clear the click listener after it has
   * nulled mBtnErrorTv.
   */
  private View btnErrorTvView;

  @UiThread
  public ViewRecordListView_ViewBinding(ViewRecordListView target) {
    // The view is both the object whose fields are filled and the root whose subtree is searched.
    this(target, target);
  }

  @UiThread
  public ViewRecordListView_ViewBinding(final ViewRecordListView target, View source) {
    this.target = target;

    target.mSwipeLayout = Utils.findRequiredViewAsType(source,
        R.id.home_swipe_layout, "field 'mSwipeLayout'", SwipeToLoadLayout.class);
    target.mSwipeHeader = Utils.findRequiredViewAsType(source,
        R.id.swipe_refresh_header, "field 'mSwipeHeader'", CommonSwipeHeaderView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source,
        R.id.swipe_target, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source,
        R.id.loading_layout, "field 'mLoadingView'", RelativeLayout.class);
    target.mLoadingAnimView = Utils.findRequiredViewAsType(source,
        R.id.animationView, "field 'mLoadingAnimView'", ImageView.class);
    target.mErrorLayout = Utils.findRequiredViewAsType(source,
        R.id.layout_error, "field 'mErrorLayout'", LinearLayout.class);
    target.mErrorDescTv = Utils.findRequiredViewAsType(source,
        R.id.tv_error, "field 'mErrorDescTv'", TextView.class);
    target.mBtnError = Utils.findRequiredViewAsType(source,
        R.id.btn_error, "field 'mBtnError'", FrameLayout.class);
    // The view is fetched untyped first so the same reference can take the listener; castView then
    // checks that it is a TextView before storing it in the field.
    View view = Utils.findRequiredView(source, R.id.btn_error_tv, "field 'mBtnErrorTv' and method 'onClick'");
    target.mBtnErrorTv = Utils.castView(view, R.id.btn_error_tv, "field 'mBtnErrorTv'", TextView.class);
    btnErrorTvView = view;
    // Clicks pass through ButterKnife's debouncing base, which ignores repeat clicks that arrive
    // before it re-enables itself, so a fast double tap on retry calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mBtnErrorLoading = Utils.findRequiredViewAsType(source,
        R.id.btn_error_loading, "field 'mBtnErrorLoading'", ImageView.class);
    target.mTranAnimView = Utils.findRequiredViewAsType(source,
        R.id.anim_view, "field 'mTranAnimView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewRecordListView target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.mSwipeHeader = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;
    target.mLoadingAnimView = null;
    target.mErrorLayout = null;
    target.mErrorDescTv = null;
    target.mBtnError = null;
    target.mBtnErrorTv = null;
    target.mBtnErrorLoading = null;
    target.mTranAnimView = null;

    // Detaching the listener drops the anonymous class's captured reference to target, which would
    // otherwise stay reachable from its own child view.
    btnErrorTvView.setOnClickListener(null);
    btnErrorTvView = null;
  }
}
