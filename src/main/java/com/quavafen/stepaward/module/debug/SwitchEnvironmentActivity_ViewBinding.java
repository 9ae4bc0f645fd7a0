/*
 * Connects SwitchEnvironmentActivity's eight view fields and its onViewClicked handler to the
 * layout. The two-argument constructor looks up each id under the source view and sets the fields.
 * It attaches a debouncing listener to the six views onViewClicked handles; the two web-host radio
 * buttons get fields but no listener. Each view with a listener is kept in its own field so unbind
 * can clear it. The order is construct, then unbind once; a second unbind throws
 * IllegalStateException.
 */
package com.quavafen.stepaward.module.debug;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.stepaward.R;

public class SwitchEnvironmentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind sets it to null. A null value marks the bindings as already
   * cleared.
   */
  private SwitchEnvironmentActivity target;

  /**
   * These six fields keep the views that have listeners, so unbind can detach them without looking
   * the views up again.
   */
  private View rb1View;
  private View rb2View;
  private View switchBtnView;
  private View nativeRb1View;
  private View nativeRb2View;
  private View backView;
  @UiThread
  public SwitchEnvironmentActivity_ViewBinding(SwitchEnvironmentActivity target) {
    // Uses the decor view as the search root, so the activity's content view must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchEnvironmentActivity_ViewBinding(final SwitchEnvironmentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws with the description text if the id is missing from the layout.
    // castView then checks that the view really is a RadioButton.
    view = Utils.findRequiredView(source, R.id.rb1, "field 'rb1' and method 'onViewClicked'");
    target.rb1 = Utils.castView(view, R.id.rb1, "field 'rb1'", RadioButton.class);
    rb1View = view;
    // Every listener here forwards to the same onViewClicked, which tells the views apart by id.
    // The debouncing wrapper filters clicks that come too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb2, "field 'rb2' and method 'onViewClicked'");
    target.rb2 = Utils.castView(view, R.id.rb2, "field 'rb2'", RadioButton.class);
    rb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_btn, "field 'switchBtn' and method 'onViewClicked'");
    target.switchBtn = Utils.castView(view, R.id.switch_btn, "field 'switchBtn'", Button.class);
    switchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The web-host buttons get only fields. Their checked state changes only through user taps or
    // through rb1 and rb2 in onViewClicked.
    target.webRb1 = Utils.findRequiredViewAsType(source, R.id.web_rb_1, "field 'webRb1'", RadioButton.class);
    target.webRb2 = Utils.findRequiredViewAsType(source, R.id.web_rb_2, "field 'webRb2'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.native_rb_1, "field 'nativeRb1' and method 'onViewClicked'");
    target.nativeRb1 = Utils.castView(view, R.id.native_rb_1, "field 'nativeRb1'", RadioButton.class);
    nativeRb1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.native_rb_2, "field 'nativeRb2' and method 'onViewClicked'");
    target.nativeRb2 = Utils.castView(view, R.id.native_rb_2, "field 'nativeRb2'", RadioButton.class);
    nativeRb2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button is bound only to the handler and has no activity field, so unbind has only
    // its listener to clear.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchEnvironmentActivity target = this.target;
    // Stops a second call before it dereferences fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set so the activity no longer holds the views.
    target.tvTitle = null;
    target.rb1 = null;
    target.rb2 = null;
    target.switchBtn = null;
    target.webRb1 = null;
    target.webRb2 = null;
    target.nativeRb1 = null;
    target.nativeRb2 = null;

    // Removes each listener before dropping its view reference, so the views stop calling back
    // into the activity.
    rb1View.setOnClickListener(null);
    rb1View = null;
    rb2View.setOnClickListener(null);
    rb2View = null;
    switchBtnView.setOnClickListener(null);
    switchBtnView = null;
    nativeRb1View.setOnClickListener(null);
    nativeRb1View = null;
    nativeRb2View.setOnClickListener(null);
    nativeRb2View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
