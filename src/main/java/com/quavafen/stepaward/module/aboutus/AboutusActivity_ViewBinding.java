/*
 * Connects AboutusActivity's view fields and click handling to the inflated layout. The
 * one-argument constructor searches from the window's decor view. The two-argument constructor
 * looks up each id, sets the six TextView fields, and gives four views a debouncing listener that
 * calls target.OnClick. It keeps references to those four views so unbind can remove their
 * listeners later. unbind may run only once: it clears the target's fields and the listeners, and
 * a second call throws.
 */
package com.quavafen.stepaward.module.aboutus;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.stepaward.R;

public class AboutusActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeated call.
   */
  private AboutusActivity target;

  private View appNameView;
  private View deviceIdView;
  private View titleView;
  private View backView;
  @UiThread
  public AboutusActivity_ViewBinding(AboutusActivity target) {
    // The content view must already be set, because every lookup below searches the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutusActivity_ViewBinding(final AboutusActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.activity_aboutus_version, "field 'mTvVersion'", TextView.class);
    // findRequiredView throws if the id is missing. The description string names the field and the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.activity_info_title, "field 'mAppNameTitle' and method 'OnClick'");
    target.mAppNameTitle = Utils.castView(view, R.id.activity_info_title, "field 'mAppNameTitle'", TextView.class);
    appNameView = view;
    // DebouncingOnClickListener filters clicks that come too close together before it calls
    // doClick, so very fast taps may not all reach the tagline counter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_aboutus_device_id, "field 'mTvDeviceId' and method 'OnClick'");
    target.mTvDeviceId = Utils.castView(view, R.id.activity_aboutus_device_id, "field 'mTvDeviceId'", TextView.class);
    deviceIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_aboutus_title, "field 'activityAboutusTitle' and method 'OnClick'");
    target.activityAboutusTitle = Utils.castView(view, R.id.activity_aboutus_title, "field 'activityAboutusTitle'", TextView.class);
    titleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // mWechatTv gets no listener here, so this binding does not connect the activity's lowercase
    // onClick.
    target.mWechatTv = Utils.findRequiredViewAsType(source, R.id.activity_aboutus_focus_wechat, "field 'mWechatTv'", TextView.class);
    // The back button is bound only for its click and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutusActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvVersion = null;
    target.mAppNameTitle = null;
    target.mTvDeviceId = null;
    target.activityAboutusTitle = null;
    target.mWechatTv = null;

    // Removes each listener so the views no longer hold the anonymous classes that capture target.
    appNameView.setOnClickListener(null);
    appNameView = null;
    deviceIdView.setOnClickListener(null);
    deviceIdView = null;
    titleView.setOnClickListener(null);
    titleView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
