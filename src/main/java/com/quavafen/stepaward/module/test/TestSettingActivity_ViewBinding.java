/*
 * Connects TestSettingActivity's title view and its channel and device input fields, and sends
 * clicks on the save, clear and back views to target.onViewClicked. The constructors find every
 * view and attach click listeners. unbind releases the fields and listeners and may run once per
 * binding.
 */
package com.quavafen.stepaward.module.test;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.stepaward.R;

public class TestSettingActivity_ViewBinding implements Unbinder {
  private TestSettingActivity target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View saveButtonView;

  private View clearButtonView;

  private View backImageView;

  @UiThread
  public TestSettingActivity_ViewBinding(TestSettingActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestSettingActivity_ViewBinding(final TestSettingActivity target, View source) {
    this.target = target;

    View view;
    // Utils throws when the id is missing or the view has the wrong type; the quoted description
    // names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtSettingChannel = Utils.findRequiredViewAsType(source, R.id.et_setting_channel, "field 'mEtSettingChannel'", EditText.class);
    target.mEtSettingDevice = Utils.findRequiredViewAsType(source, R.id.et_setting_device, "field 'mEtSettingDevice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_test_info_save, "method 'onViewClicked'");
    saveButtonView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_test_info_clear, "method 'onViewClicked'");
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestSettingActivity target = this.target;
    // A second unbind throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtSettingChannel = null;
    target.mEtSettingDevice = null;

    // Listeners are removed so the views no longer keep a reference to the activity.
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
