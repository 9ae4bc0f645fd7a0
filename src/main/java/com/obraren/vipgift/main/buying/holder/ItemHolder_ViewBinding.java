/*
 * Either lookup throws if its id is missing from source or the view is of another class. unbind()
 * may run only once; a second call throws because target is already null.
 */
package com.obraren.vipgift.main.buying.holder;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.view.CommonCouponView;

/**
 * Binds the flash-sale card's coupon tag and video tag by id, and clears them in unbind().
 */
public class ItemHolder_ViewBinding implements Unbinder {
  private ItemHolder target;

  @UiThread
  public ItemHolder_ViewBinding(ItemHolder target, View source) {
    this.target = target;

    target.mCouponView = Utils.findRequiredViewAsType(source, R.id.couponView, "field 'mCouponView'", CommonCouponView.class);
    target.mIvVideoTag = Utils.findRequiredViewAsType(source, R.id.iv_video_tag, "field 'mIvVideoTag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemHolder target = this.target;
    // Clearing target first is what marks this binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCouponView = null;
    target.mIvVideoTag = null;
  }
}
