/*
 * Assigns the dialog's views to its fields and sends clicks from four views to the dialog's single
 * onClick method. Every lookup is required, so a missing id or a view of the wrong type fails
 * while the binding is built, with the quoted field name in the message. The views that get
 * listeners are kept so that unbind can detach them. unbind clears every field and listener and
 * may run only once.
 */
package com.obraren.vipgift.main.red;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class SurpriseRedDailyDialog_ViewBinding implements Unbinder {
  private SurpriseRedDailyDialog target;

  /**
   * Views that get click listeners are kept here only so unbind can remove those listeners.
   */
  private View viewLayoutOpen;

  private View viewTaobaoAutho;

  private View viewBtnUse;

  private View viewBtnClose;

  @UiThread
  public SurpriseRedDailyDialog_ViewBinding(SurpriseRedDailyDialog target) {
    // Searches the dialog window's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SurpriseRedDailyDialog_ViewBinding(final SurpriseRedDailyDialog target, View source) {
    this.target = target;

    View view;
    // Throws if layout_open is absent; castView then checks that it is an ImageView before it is
    // stored.
    view = Utils.findRequiredView(source, R.id.layout_open, "field 'mLayoutOpen' and method 'onClick'");
    target.mLayoutOpen = Utils.castView(view, R.id.layout_open, "field 'mLayoutOpen'", ImageView.class);
    viewLayoutOpen = view;
    // The debouncing listener drops further clicks until the current one has been handled, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handling are found and type-checked in one call.
    target.mLayoutResult = Utils.findRequiredViewAsType(source, R.id.layout_result, "field 'mLayoutResult'", RelativeLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvUnitMoney = Utils.findRequiredViewAsType(source, R.id.tv_unit_money, "field 'mTvUnitMoney'", TextView.class);
    target.mTvRebateMoney = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money, "field 'mTvRebateMoney'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvUnitMoneyNolimit = Utils.findRequiredViewAsType(source, R.id.tv_unit_money_nolimit, "field 'mTvUnitMoneyNolimit'", TextView.class);
    target.mTvRebateMoneyNolimit = Utils.findRequiredViewAsType(source, R.id.tv_rebate_money_nolimit, "field 'mTvRebateMoneyNolimit'", TextView.class);
    target.mTvTimeNolimit = Utils.findRequiredViewAsType(source, R.id.tv_time_nolimit, "field 'mTvTimeNolimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tip_taobao_autho, "field 'mTvTaobaoAutho' and method 'onClick'");
    target.mTvTaobaoAutho = Utils.castView(view, R.id.tip_taobao_autho, "field 'mTvTaobaoAutho'", TextView.class);
    viewTaobaoAutho = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_use, "field 'mBtnUse' and method 'onClick'");
    target.mBtnUse = Utils.castView(view, R.id.btn_use, "field 'mBtnUse'", TextView.class);
    viewBtnUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // btn_close gets only a listener; no dialog field is assigned for it.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
    viewBtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SurpriseRedDailyDialog target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutOpen = null;
    target.mLayoutResult = null;
    target.mTvTitle = null;
    target.mTvUnitMoney = null;
    target.mTvRebateMoney = null;
    target.mTvDesc = null;
    target.mTvTime = null;
    target.mTvUnitMoneyNolimit = null;
    target.mTvRebateMoneyNolimit = null;
    target.mTvTimeNolimit = null;
    target.mTvTaobaoAutho = null;
    target.mBtnUse = null;

    // Removing the listeners stops these views from still calling into the dialog.
    viewLayoutOpen.setOnClickListener(null);
    viewLayoutOpen = null;
    viewTaobaoAutho.setOnClickListener(null);
    viewTaobaoAutho = null;
    viewBtnUse.setOnClickListener(null);
    viewBtnUse = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
