/*
 * Binds the order-list activity's views and click handlers. The constructor looks up each required
 * view in the given root, stores it on the activity, and gives the two buttons debounced listeners
 * that forward to the activity's onClick. unbind reverses this by nulling the activity's fields
 * and detaching both listeners, so the views no longer reach the activity.
 */
package com.obraren.vipgift.main.mall;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;

public class TaobaoOrderListActivity_ViewBinding implements Unbinder {
  private TaobaoOrderListActivity target;

  private View viewTvAuthorize;

  private View viewTvHowToGetHint;

  @UiThread
  public TaobaoOrderListActivity_ViewBinding(TaobaoOrderListActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaobaoOrderListActivity_ViewBinding(final TaobaoOrderListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field or method if the id is absent from the
    // layout.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", SuperCommonActionbar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.mAuthorizeLayout = Utils.findRequiredView(source, R.id.authorize_layout, "field 'mAuthorizeLayout'");
    view = Utils.findRequiredView(source, R.id.tv_authorize, "method 'onClick'");
    // Kept so unbind can detach this listener later.
    viewTvAuthorize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_how_to_get_hint, "method 'onClick'");
    viewTvHowToGetHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaobaoOrderListActivity target = this.target;
    // A second unbind is rejected. target is cleared right after the check, so the check trips on
    // any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mWebView = null;
    target.mAuthorizeLayout = null;

    viewTvAuthorize.setOnClickListener(null);
    viewTvAuthorize = null;
    viewTvHowToGetHint.setOnClickListener(null);
    viewTvHowToGetHint = null;
  }
}
