/*
 * Connects SearchActivity's search EditText field and its two video-search views to the activity's
 * onClick. unbind() reverses all of this exactly once, detaching the listeners and clearing the
 * references.
 */
package com.obraren.vipgift.main.search;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class SearchActivity_ViewBinding implements Unbinder {

  private SearchActivity target;

  private View searchVideoView;
  private View searchButtonView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The window's decor view serves as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View view) {
    this.target = target;

    // A required lookup throws, naming the field or method described, if the id is absent from the
    // layout.
    target.mEditViewSearch = Utils.findRequiredViewAsType(view, R.id.edittext_search, "field 'mEditViewSearch'", EditText.class);
    searchVideoView = Utils.findRequiredView(view, R.id.iv_search_video, "method 'onClick'");
    // ButterKnife's debouncing listener keeps quick repeated taps from reaching onClick back to
    // back.
    searchVideoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    searchButtonView = Utils.findRequiredView(view, R.id.btn_search_video, "method 'onClick'");
    searchButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared first, so this binding no longer holds the activity even though the
    // remaining cleanup follows.
    this.target = null;

    target.mEditViewSearch = null;

    searchVideoView.setOnClickListener(null);
    searchVideoView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
