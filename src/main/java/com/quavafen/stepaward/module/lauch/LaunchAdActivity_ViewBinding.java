/*
 * Binds LaunchAdActivity's mStartupView to the view with id startupview, and clears that field
 * again on unbind.
 */
package com.quavafen.stepaward.module.lauch;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.module.main.view.StartupView;

public class LaunchAdActivity_ViewBinding implements Unbinder {
  private LaunchAdActivity target;

  @UiThread
  public LaunchAdActivity_ViewBinding(LaunchAdActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchAdActivity_ViewBinding(LaunchAdActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a StartupView.
    target.mStartupView = Utils.findRequiredViewAsType(source, R.id.startupview, "field 'mStartupView'", StartupView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchAdActivity target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartupView = null;
  }
}
