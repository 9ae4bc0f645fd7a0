/*
 * Binds the view fields of a HomeGoodsThreeImageHolder to views in its layout and releases them
 * again. The constructor looks up three shadow views, three product images, a background image and
 * three GIF logo views by id. unbind sets all ten fields back to null and may run only once per
 * binding.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.main.R;

import pl.droidsonroids.gif.GifImageView;

public class HomeGoodsThreeImageHolder_ViewBinding implements Unbinder {
  private HomeGoodsThreeImageHolder target;

  @UiThread
  public HomeGoodsThreeImageHolder_ViewBinding(HomeGoodsThreeImageHolder target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw IllegalStateException, naming the field,
    // when an id is missing from source. The typed lookups also cast the view to the given class.
    target.mShadowOne = Utils.findRequiredView(source, R.id.shadow_one, "field 'mShadowOne'");
    target.mIvImgOne = Utils.findRequiredViewAsType(source, R.id.iv_img_one, "field 'mIvImgOne'", ImageView.class);
    target.mShadowTwo = Utils.findRequiredView(source, R.id.shadow_two, "field 'mShadowTwo'");
    target.mIvImgTwo = Utils.findRequiredViewAsType(source, R.id.iv_img_two, "field 'mIvImgTwo'", ImageView.class);
    target.mShadowThree = Utils.findRequiredView(source, R.id.shadow_three, "field 'mShadowThree'");
    target.mIvImgThree = Utils.findRequiredViewAsType(source, R.id.iv_img_three, "field 'mIvImgThree'", ImageView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mIvImgLogo1 = Utils.findRequiredViewAsType(source, R.id.iv_img_1_logo, "field 'mIvImgLogo1'", GifImageView.class);
    target.mIvImgLogo2 = Utils.findRequiredViewAsType(source, R.id.iv_img_2_logo, "field 'mIvImgLogo2'", GifImageView.class);
    target.mIvImgLogo3 = Utils.findRequiredViewAsType(source, R.id.iv_img_3_logo, "field 'mIvImgLogo3'", GifImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGoodsThreeImageHolder target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShadowOne = null;
    target.mIvImgOne = null;
    target.mShadowTwo = null;
    target.mIvImgTwo = null;
    target.mShadowThree = null;
    target.mIvImgThree = null;
    target.mIvBg = null;
    target.mIvImgLogo1 = null;
    target.mIvImgLogo2 = null;
    target.mIvImgLogo3 = null;
  }
}
