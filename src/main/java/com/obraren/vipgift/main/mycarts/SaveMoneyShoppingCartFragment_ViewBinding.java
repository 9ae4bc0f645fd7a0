/*
 * Wires SaveMoneyShoppingCartFragment's fields to views found under a given root. It then attaches
 * debouncing click listeners to three tab areas, which forward to the fragment's onAllClicked,
 * onComingExpiredClicked and onExpiredClicked handlers. The three clickable views have no fragment
 * fields. Only this binding holds them, so that unbind can detach their listeners. unbind nulls
 * every bound fragment field, removes the listeners and drops its own references. It works once
 * and throws on any later call.
 */
package com.obraren.vipgift.main.mycarts;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obraren.vipgift.business.view.MsgTextView;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mycarts.view.SaveMoneyShoppingCartTopView;

public class SaveMoneyShoppingCartFragment_ViewBinding implements Unbinder {
  private SaveMoneyShoppingCartFragment target;

  /**
   * Kept only so unbind can clear the listener; the same applies to the next two fields.
   */
  private View allView;

  private View comingExpiredView;

  private View expiredView;

  /**
   * Unlike the activity bindings, there is no constructor that finds the root itself; the caller
   * passes the fragment's root view as source.
   */
  @UiThread
  public SaveMoneyShoppingCartFragment_ViewBinding(final SaveMoneyShoppingCartFragment target,
      View source) {
    this.target = target;

    // Each required lookup throws when the id is missing under source or the view is not of the
    // stated class, so the layout must provide all of these ids.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target. saveMoneyShoppingCartTopView = Utils.findRequiredViewAsType(source, R.id.save_money_shopping_cart_top_view, "field 'saveMoneyShoppingCartTopView'", SaveMoneyShoppingCartTopView.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    // Plain findRequiredView with no cast, so this field and the other underline fields accept any
    // View subclass.
    target.vAllUnder = Utils.findRequiredView(source, R.id.v_all_under, "field 'vAllUnder'");
    target.tvComingExpired = Utils.findRequiredViewAsType(source, R.id.tv_coming_expired, "field 'tvComingExpired'", TextView.class);
    target.vComingExpiredUnder = Utils.findRequiredView(source, R.id.v_coming_expired_under, "field 'vComingExpiredUnder'");
    target.tvExpired = Utils.findRequiredViewAsType(source, R.id.tv_expired, "field 'tvExpired'", TextView.class);
    target.vExpiredUnder = Utils.findRequiredView(source, R.id.v_expired_under, "field 'vExpiredUnder'");
    target.msgComingExpired = Utils.findRequiredViewAsType(source, R.id.msg_coming_expired, "field 'msgComingExpired'", MsgTextView.class);
    View view;
    // The description string names the handler, so a missing id reports which method could not be
    // wired.
    view = Utils.findRequiredView(source, R.id.v_all, "method 'onAllClicked'");
    allView = view;
    // The debouncing listener drops taps that follow too quickly after one it has just handled,
    // then calls the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClicked();
      }
    });
    // Same wiring for the second tab area.
    view = Utils.findRequiredView(source, R.id.v_coming_expired, "method 'onComingExpiredClicked'");
    comingExpiredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onComingExpiredClicked();
      }
    });
    // Same wiring for the third tab area.
    view = Utils.findRequiredView(source, R.id.v_expired, "method 'onExpiredClicked'");
    expiredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExpiredClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveMoneyShoppingCartFragment target = this.target;
    // The first unbind sets target to null, so any repeat call throws here instead of acting on
    // stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.appBarLayout = null;
    target. saveMoneyShoppingCartTopView = null;
    target.collapsingToolbarLayout = null;
    target.tvAll = null;
    target.vAllUnder = null;
    target.tvComingExpired = null;
    target.vComingExpiredUnder = null;
    target.tvExpired = null;
    target.vExpiredUnder = null;
    target.msgComingExpired = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // into the fragment after unbind.
    allView.setOnClickListener(null);
    allView = null;
    comingExpiredView.setOnClickListener(null);
    comingExpiredView = null;
    expiredView.setOnClickListener(null);
    expiredView = null;
  }
}
