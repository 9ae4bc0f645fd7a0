/*
 * ButterKnife binding that finds rl_featured_list in the source view and assigns it to
 * rlFeaturedList, failing with a message that names the field when the view is missing; unbind
 * clears that field again.
 */
package com.obraren.vipgift.main.categorytopic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class CategoryTopicFeaturedListView_ViewBinding implements Unbinder {
  private CategoryTopicFeaturedListView target;

  @UiThread
  public CategoryTopicFeaturedListView_ViewBinding(CategoryTopicFeaturedListView target) {
    this(target, target);
  }

  @UiThread
  public CategoryTopicFeaturedListView_ViewBinding(CategoryTopicFeaturedListView target,
      View source) {
    this.target = target;

    target.rlFeaturedList = Utils.findRequiredViewAsType(source, R.id.rl_featured_list, "field 'rlFeaturedList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryTopicFeaturedListView target = this.target;
    // A second unbind call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlFeaturedList = null;
  }
}
