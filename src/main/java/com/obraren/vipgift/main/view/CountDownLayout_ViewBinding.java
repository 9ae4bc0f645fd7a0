/*
 * Binds the four countdown TextViews of a CountDownLayout by id into its fields, and unbind sets
 * them back to null. The one-argument constructor searches the target view itself. A missing id or
 * a view of another type makes the lookup fail. A second unbind throws, because the first one
 * clears the target reference.
 */
package com.obraren.vipgift.main.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class CountDownLayout_ViewBinding implements Unbinder {
  private CountDownLayout target;

  @UiThread
  public CountDownLayout_ViewBinding(CountDownLayout target) {
    this(target, target);
  }

  @UiThread
  public CountDownLayout_ViewBinding(CountDownLayout target, View source) {
    this.target = target;

    target.mTvBefore = Utils.findRequiredViewAsType(source, R.id.tv_before, "field 'mTvBefore'", TextView.class);
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'mTvHour'", TextView.class);
    target.mTvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'mTvMinute'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'mTvSecond'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountDownLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBefore = null;
    target.mTvHour = null;
    target.mTvMinute = null;
    target.mTvSecond = null;
  }
}
