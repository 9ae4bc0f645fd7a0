/*
 * Finds the views that ClassifyFragment needs inside its root view and stores them in the
 * fragment's fields, then clears those fields again on unbind. The constructor does every lookup
 * at once against the given source view. unbind may run only once, and after it the binding no
 * longer refers to the fragment.
 */
package com.obraren.vipgift.main.classify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.refreshlayout.VipgiftTwoLevelHeaderSmartRefreshLayout;
import com.obraren.vipgift.main.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has the wrong class, and the
    // quoted text names the field in that error.
    target.twoLevelHeaderSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.two_level_header_smart_refresh_layout, "field 'twoLevelHeaderSmartRefreshLayout'", VipgiftTwoLevelHeaderSmartRefreshLayout.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.mSearchBar = Utils.findRequiredView(source, R.id.layout_assist_save_money, "field 'mSearchBar'");
    target.searchContent = Utils.findRequiredView(source, R.id.search_content, "field 'searchContent'");
    target.mTvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mTvSearchHint'", TextView.class);
    target.mLayoutTopBgImg = Utils.findRequiredView(source, R.id.layout_top_bg_img, "field 'mLayoutTopBgImg'");
    target.mAllClassifyLayerIcon = Utils.findRequiredViewAsType(source, R.id.all_classify_layer_icon, "field 'mAllClassifyLayerIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from keeping views of a layout that is gone.
    target.twoLevelHeaderSmartRefreshLayout = null;
    target.contentLayout = null;
    target.mSearchBar = null;
    target.searchContent = null;
    target.mTvSearchHint = null;
    target.mLayoutTopBgImg = null;
    target.mAllClassifyLayerIcon = null;
  }
}
