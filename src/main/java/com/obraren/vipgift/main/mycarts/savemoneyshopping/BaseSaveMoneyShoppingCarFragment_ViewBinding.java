/*
 * Connects the four view fields of BaseSaveMoneyShoppingCarFragment to the views in its inflated
 * layout, and clears them again on unbind.
 */
package com.obraren.vipgift.main.mycarts.savemoneyshopping;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.CommonErrorView;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshLayout;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.view.CommonFlowNumView;

public class BaseSaveMoneyShoppingCarFragment_ViewBinding implements Unbinder {
  private BaseSaveMoneyShoppingCarFragment target;

  @UiThread
  public BaseSaveMoneyShoppingCarFragment_ViewBinding(BaseSaveMoneyShoppingCarFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted field name is used in that error message.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", VipgiftRefreshLayout.class);
    target.flowNumView = Utils.findRequiredViewAsType(source, R.id.layout_flow_num, "field 'flowNumView'", CommonFlowNumView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'errorView'", CommonErrorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSaveMoneyShoppingCarFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the check above fires on any later call.
    this.target = null;

    target.swipeTarget = null;
    target.swipeLayout = null;
    target.flowNumView = null;
    target.errorView = null;
  }
}
