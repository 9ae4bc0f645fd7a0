/*
 * Binds SettingActivity's annotated fields from a root view and wires the back image to back();
 * unbind undoes both. The one-argument constructor uses the window's decor view as that root. Each
 * required lookup throws an exception naming the field if the id is missing or the view has the
 * wrong type. The back image is the only view that gets a click listener here.
 */
package com.quavafen.stepaward.module.setting;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.stepaward.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View backButton;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mActivitySettingDebugInfo = Utils.findRequiredViewAsType(source, R.id.activity_setting_debug_info, "field 'mActivitySettingDebugInfo'", RelativeLayout.class);
    target.mActivityFruitNativeInfo = Utils.findRequiredViewAsType(source, R.id.activity_fruit_native, "field 'mActivityFruitNativeInfo'", RelativeLayout.class);
    target.mBtnGoMall = Utils.findRequiredViewAsType(source, R.id.btn_go_activity_mall, "field 'mBtnGoMall'", RelativeLayout.class);
    target.tvWechatLogin = Utils.findRequiredViewAsType(source, R.id.tv_wechat_login, "field 'tvWechatLogin'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    backButton = view;
    // The debouncing listener ignores further taps until it re-enables itself on the main thread,
    // so a fast double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // The first unbind sets target to null, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mActivitySettingDebugInfo = null;
    target.mActivityFruitNativeInfo = null;
    target.mBtnGoMall = null;
    target.tvWechatLogin = null;

    backButton.setOnClickListener(null);
    backButton = null;
  }
}
