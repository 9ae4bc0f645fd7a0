/*
 * Fills the Youzan page's browser, loading view and refresh layout fields by view id. unbind()
 * sets those fields back to null, and a second call throws.
 */
package com.obraren.vipgift.main.youzanyun;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youzan.androidsdkx5.YouzanBrowser;

/**
 * Binds the Youzan shop page's browser, loading view and refresh layout by id and clears them
 * again in unbind().
 */
public class YouzanActivity_ViewBinding implements Unbinder {
  private YouzanActivity target;

  @UiThread
  public YouzanActivity_ViewBinding(YouzanActivity target) {
    // Without an explicit source, the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YouzanActivity_ViewBinding(YouzanActivity target, View source) {
    this.target = target;

    target.youzanBrowser = Utils.findRequiredViewAsType(source,
        R.id.youzanBrowser, "field 'youzanBrowser'", YouzanBrowser.class);
    // pageLoading is bound as a plain View, so no type check is made for it.
    target.pageLoading = Utils.findRequiredView(source, R.id.pageLoading, "field 'pageLoading'");
    target.refreshLayout = Utils.findRequiredViewAsType(source,
        R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouzanActivity target = this.target;
    // unbind() works once; a second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared.
    this.target = null;

    target.youzanBrowser = null;
    target.pageLoading = null;
    target.refreshLayout = null;
  }
}
