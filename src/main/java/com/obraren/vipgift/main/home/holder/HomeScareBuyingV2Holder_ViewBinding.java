/*
 * Assigns the holder's eight @BindView fields by looking up each view ID in the item view, and
 * sets them back to null in unbind.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.StickinessIndicatorView;
import com.obraren.vipgift.business.view.WrapHeightViewPager;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.ScareV2CountDownView;

public class HomeScareBuyingV2Holder_ViewBinding implements Unbinder {
  private HomeScareBuyingV2Holder holder;

  @UiThread
  public HomeScareBuyingV2Holder_ViewBinding(HomeScareBuyingV2Holder holder, View source) {
    this.holder = holder;

    // findRequiredViewAsType fails with an exception that names the field when a view is missing
    // or has another type, so a layout lacking any of these IDs fails at bind time rather than
    // later.
    holder.mTitleBar = Utils.findRequiredViewAsType(source, R.id.view_title_bar, "field 'mTitleBar'", RelativeLayout.class);
    holder.mTitleImg = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'mTitleImg'", ImageView.class);
    holder.mTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleText'", TextView.class);
    holder.mMoreBtn = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'mMoreBtn'", TextView.class);
    holder.mCountDownView = Utils.findRequiredViewAsType(source, R.id.view_countdown, "field 'mCountDownView'", ScareV2CountDownView.class);
    holder.mCountDownTip = Utils.findRequiredViewAsType(source, R.id.tv_countdown_tip, "field 'mCountDownTip'", TextView.class);
    holder.mViewPager = Utils.findRequiredViewAsType(source, R.id.icon_viewPager, "field 'mViewPager'", WrapHeightViewPager.class);
    holder.mIndicator = Utils.findRequiredViewAsType(source, R.id.icon_indicator, "field 'mIndicator'", StickinessIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding works only once: holder is cleared before the fields, so a second call finds null
    // and throws IllegalStateException.
    HomeScareBuyingV2Holder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    // Nulling the fields drops the holder's references to the item's views.
    holder.mTitleBar = null;
    holder.mTitleImg = null;
    holder.mTitleText = null;
    holder.mMoreBtn = null;
    holder.mCountDownView = null;
    holder.mCountDownTip = null;
    holder.mViewPager = null;
    holder.mIndicator = null;
  }
}
