/*
 * Looks up the activity's five title and list views by id in the window's decor view and assigns
 * them to its fields. A required view that is missing or of the wrong type fails right away,
 * naming the field. unbind clears the fields and throws if it is called a second time.
 */
package com.obraren.vipgift.main.categorytopic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshRecyclerView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.view.CommonFlowNumView;

public class CategoryTopicRankingActivity_ViewBinding implements Unbinder {
  private CategoryTopicRankingActivity target;

  @UiThread
  public CategoryTopicRankingActivity_ViewBinding(CategoryTopicRankingActivity target) {
    // The decor view is the root searched for all views of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryTopicRankingActivity_ViewBinding(CategoryTopicRankingActivity target, View source) {
    this.target = target;

    target.rlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_title_bar, "field 'rlTitleBar'", ViewGroup.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivArrow = Utils.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recycler_view, "field 'refreshRecyclerView'", VipgiftRefreshRecyclerView.class);
    target.flowNumView = Utils.findRequiredViewAsType(source, R.id.layout_flow_num, "field 'flowNumView'", CommonFlowNumView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryTopicRankingActivity target = this.target;
    // The stored target is cleared on unbind, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitleBar = null;
    target.tvTitle = null;
    target.ivArrow = null;
    target.refreshRecyclerView = null;
    target.flowNumView = null;
  }
}
