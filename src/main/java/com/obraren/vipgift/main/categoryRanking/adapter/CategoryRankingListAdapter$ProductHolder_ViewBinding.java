/*
 * ButterKnife binding for the ranking row holder. Its one required lookup throws if
 * tv_ranking_index is absent from source or is not a TextView.
 */
package com.obraren.vipgift.main.categoryRanking.adapter;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.obraren.vipgift.main.R;

/**
 * Binds the rank badge of a ranking row by id, and clears it in unbind().
 */
public class CategoryRankingListAdapter$ProductHolder_ViewBinding implements Unbinder {
  private CategoryRankingListAdapter.ProductHolder target;

  @UiThread
  public CategoryRankingListAdapter$ProductHolder_ViewBinding(CategoryRankingListAdapter.ProductHolder target, View source) {
    this.target = target;

    target.mTvRankingIndex = Utils.findRequiredViewAsType(source, R.id.tv_ranking_index, "field 'mTvRankingIndex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryRankingListAdapter.ProductHolder target = this.target;
    // Setting target to null before clearing the field makes any repeated unbind() throw rather
    // than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRankingIndex = null;
  }
}
