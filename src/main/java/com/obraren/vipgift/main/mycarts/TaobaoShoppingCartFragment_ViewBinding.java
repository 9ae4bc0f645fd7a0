/*
 * Binds four views of a TaobaoShoppingCartFragment layout into the fragment's fields by id, and
 * clears them again in unbind. No click listeners are attached, so unbind only nulls fields. A
 * second unbind throws, because target is already null.
 */
package com.obraren.vipgift.main.mycarts;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obraren.vipgift.main.R;

public class TaobaoShoppingCartFragment_ViewBinding implements Unbinder {
  private TaobaoShoppingCartFragment target;

  @UiThread
  public TaobaoShoppingCartFragment_ViewBinding(TaobaoShoppingCartFragment target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.authorizeLayout = Utils.findRequiredViewAsType(source, R.id.authorize_layout, "field 'authorizeLayout'", ViewGroup.class);
    // This field is kept as a plain View without a type check, unlike the other three.
    target.tvAuthorize = Utils.findRequiredView(source, R.id.tv_authorize, "field 'tvAuthorize'");
    // The id is written with a capital L and must match the layout exactly as written.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_Layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaobaoShoppingCartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.authorizeLayout = null;
    target.tvAuthorize = null;
    target.refreshLayout = null;
  }
}
