/*
 * Binds a HomeInteractiveGameHolder's views with ButterKnife: the constructor finds four required
 * views in source by id and assigns them to the holder's fields, and unbind clears those fields
 * again.
 */
package com.obraren.vipgift.main.home.holder.interactivegame;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class HomeInteractiveGameHolder_ViewBinding implements Unbinder {
  private HomeInteractiveGameHolder target;

  @UiThread
  public HomeInteractiveGameHolder_ViewBinding(HomeInteractiveGameHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is absent from source, and names the field in the message.
    target.rlBottom = Utils.findRequiredView(source, R.id.rl_bottom, "field 'rlBottom'");
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivBotLeft = Utils.findRequiredViewAsType(source, R.id.iv_bot_left, "field 'ivBotLeft'", ImageView.class);
    target.ivBotRight = Utils.findRequiredViewAsType(source, R.id.iv_bot_right, "field 'ivBotRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeInteractiveGameHolder target = this.target;
    // Unbinding is allowed once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBottom = null;
    target.ivTop = null;
    target.ivBotLeft = null;
    target.ivBotRight = null;
  }
}
