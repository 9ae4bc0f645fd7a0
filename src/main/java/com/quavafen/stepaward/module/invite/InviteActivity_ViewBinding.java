/*
 * Connects InviteActivity's annotated fields to views in a given root and routes clicks on five
 * views to target.onClick. The constructor looks up each view, requiring its presence and type,
 * assigns fields and installs debouncing click listeners. The clickable views are also kept here
 * so unbind can detach their listeners. unbind clears every field and listener and may be called
 * only once.
 */
package com.quavafen.stepaward.module.invite;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.stepaward.R;

public class InviteActivity_ViewBinding implements Unbinder {
  private InviteActivity target;

  private View view2131362127;

  private View view2131362740;

  private View view2131364238;

  private View view2131364352;

  private View view2131364518;

  @UiThread
  public InviteActivity_ViewBinding(InviteActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteActivity_ViewBinding(final InviteActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of another type makes the lookup fail; the quoted description names
    // the field in that error.
    target.shareContentLayout = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'shareContentLayout'", RelativeLayout.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'qrCode'", ImageView.class);
    target.rvInviteList = Utils.findRequiredViewAsType(source, R.id.rv_invite_list, "field 'rvInviteList'", RecyclerView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.tvShareInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_share_invite_code, "field 'tvShareInviteCode'", TextView.class);
    target.tvInviteNums = Utils.findRequiredViewAsType(source, R.id.tv_invite_nums, "field 'tvInviteNums'", TextView.class);
    target.tvInvitateCoin = Utils.findRequiredViewAsType(source, R.id.tv_invitate_coin, "field 'tvInvitateCoin'", TextView.class);
    // btn_invite is both a field and a click target, so it is found once, cast for the field and
    // kept for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_invite, "field 'btnInvite' and method 'onClick'");
    target.btnInvite = Utils.castView(view, R.id.btn_invite, "field 'btnInvite'", Button.class);
    view2131362127 = view;
    // The debouncing listener ignores further clicks until the main thread has finished with the
    // current one, which avoids double shares or double dialogs from rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining four views only have click handlers and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131362740 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    view2131364238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invite_2, "method 'onClick'");
    view2131364352 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    view2131364518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareContentLayout = null;
    target.qrCode = null;
    target.rvInviteList = null;
    target.tvInviteCode = null;
    target.tvShareInviteCode = null;
    target.tvInviteNums = null;
    target.tvInvitateCoin = null;
    target.btnInvite = null;

    // Removing each listener drops the views' references to the activity through the anonymous
    // listeners.
    view2131362127.setOnClickListener(null);
    view2131362127 = null;
    view2131362740.setOnClickListener(null);
    view2131362740 = null;
    view2131364238.setOnClickListener(null);
    view2131364238 = null;
    view2131364352.setOnClickListener(null);
    view2131364352 = null;
    view2131364518.setOnClickListener(null);
    view2131364518 = null;
  }
}
