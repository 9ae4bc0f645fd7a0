/*
 * ButterKnife binding for AbstractBaseTopicFragment. The constructor looks up the refresh list,
 * the flow count view and the sort-options view under the given root and writes them straight into
 * the fragment's fields. unbind() nulls those fields again, so the fragment stops holding the
 * views.
 */
package com.obraren.vipgift.main.base.topic;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshRecyclerView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.pickcoupon.view.TBVulnerabilityTicketSortEnumsView;
import com.obraren.vipgift.main.view.CommonFlowNumView;

/**
 * Binds the views of AbstractBaseTopicFragment. All three fields are required.
 */
public class AbstractBaseTopicFragment_ViewBinding implements Unbinder {
  private AbstractBaseTopicFragment target;

  @UiThread
  public AbstractBaseTopicFragment_ViewBinding(AbstractBaseTopicFragment target, View source) {
    this.target = target;

    // If an id is absent from source, or the view found is of another class,
    // findRequiredViewAsType throws and names the field in its message.
    target.refreshRecyclerView = Utils.findRequiredViewAsType(source, R.id.refresh_recyclerview, "field 'refreshRecyclerView'", VipgiftRefreshRecyclerView.class);
    target.flowNumView = Utils.findRequiredViewAsType(source, R.id.flow_num_view, "field 'flowNumView'", CommonFlowNumView.class);
    target.pageSortEnumsView = Utils.findRequiredViewAsType(source, R.id.page_sort_enums_view, "field 'pageSortEnumsView'", TBVulnerabilityTicketSortEnumsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AbstractBaseTopicFragment target = this.target;
    // target doubles as the bound flag. It is cleared before the fields, so a second unbind()
    // throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshRecyclerView = null;
    target.flowNumView = null;
    target.pageSortEnumsView = null;
  }
}
