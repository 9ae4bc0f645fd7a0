/*
 * Binds the two shop views of CommonProductSingleRowView4 on top of the parent binding, which
 * fills the shared product fields first. unbind clears the shop fields and then delegates so the
 * parent clears its own, and a second unbind throws.
 */
package com.obraren.vipgift.main.home.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

public class CommonProductSingleRowView4_ViewBinding extends CommonProductSingleRowView_ViewBinding {
  private CommonProductSingleRowView4 target;

  @UiThread
  public CommonProductSingleRowView4_ViewBinding(CommonProductSingleRowView4 target) {
    // The single-argument form uses the view itself as the root to search for children.
    this(target, target);
  }

  @UiThread
  public CommonProductSingleRowView4_ViewBinding(CommonProductSingleRowView4 target, View source) {
    // super must run first so the shared product fields are bound before the shop fields here.
    super(target, source);

    this.target = target;

    target.ivShopName = Utils.findRequiredViewAsType(source, R.id.iv_shop_icon, "field 'ivShopName'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonProductSingleRowView4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopName = null;
    target.tvShopName = null;

    super.unbind();
  }
}
