/*
 * Binds MyCartsCouponActivity's title bar and RecyclerView fields to views looked up by id, and
 * later clears them. The one-argument constructor searches the window's decor view; the
 * two-argument form searches any root it is given. unbind can succeed only once, because it drops
 * its target reference.
 */
package com.obraren.vipgift.main.mycarts;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;

public class MyCartsCouponActivity_ViewBinding implements Unbinder {
  private MyCartsCouponActivity target;

  @UiThread
  public MyCartsCouponActivity_ViewBinding(MyCartsCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCartsCouponActivity_ViewBinding(MyCartsCouponActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view has a different
    // type, so layout ids and field types must stay in step.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", SuperCommonActionbar.class);
    target.mProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_carts_coupon_rv, "field 'mProductRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCartsCouponActivity target = this.target;
    // A second unbind fails here, since the first call nulled target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mProductRecyclerView = null;
  }
}
