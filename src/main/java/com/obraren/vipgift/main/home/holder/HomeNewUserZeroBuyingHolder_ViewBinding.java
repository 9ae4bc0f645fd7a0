/*
 * Generated ButterKnife binder that fills the two view fields of a HomeNewUserZeroBuyingHolder
 * from its item view and clears them again. The constructor does all lookups at once; unbind
 * releases the views and can run only once per binder.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class HomeNewUserZeroBuyingHolder_ViewBinding implements Unbinder {
  private HomeNewUserZeroBuyingHolder target;

  @UiThread
  public HomeNewUserZeroBuyingHolder_ViewBinding(HomeNewUserZeroBuyingHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different type, so a bad
    // layout fails when the row is created, not when it is bound.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleImg = Utils.findRequiredViewAsType(source, R.id.iv_title_img, "field 'mTitleImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewUserZeroBuyingHolder target = this.target;
    // A second unbind call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleImg = null;
  }
}
