/*
 * Binds the views of an AudioBannerViewPager layout to its fields and routes clicks on its two
 * buttons to its onClick method. The constructor looks up the pager, the video and picture buttons
 * and the indicator by id. unbind undoes all of it: it nulls the target's fields and detaches the
 * click listeners, so it may run only once per binding.
 */
package com.obraren.vipgift.main.mall.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obraren.vipgift.business.view.StickinessIndicatorView;
import com.obraren.vipgift.main.R;

public class AudioBannerViewPager_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private AudioBannerViewPager target;

  /**
   * Kept only so unbind can remove the click listener set on the video button.
   */
  private View videoButtonView;

  private View pictureButtonView;

  @UiThread
  public AudioBannerViewPager_ViewBinding(AudioBannerViewPager target) {
    // Uses the target itself as the root to search, so the ids must lie inside the target's own
    // view tree.
    this(target, target);
  }

  @UiThread
  public AudioBannerViewPager_ViewBinding(final AudioBannerViewPager target, View source) {
    this.target = target;

    View view;
    // The required lookups fail with an exception naming the field when the id is missing or the
    // view has a different type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.detail_video_button, "field 'mTvVideo' and method 'onClick'");
    target.mTvVideo = Utils.castView(view, R.id.detail_video_button, "field 'mTvVideo'", TextView.class);
    videoButtonView = view;
    // Both buttons share target.onClick, so it must tell them apart by the clicked view; the
    // debouncing listener drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_picture_button, "field 'mTvPic' and method 'onClick'");
    target.mTvPic = Utils.castView(view, R.id.detail_picture_button, "field 'mTvPic'", TextView.class);
    pictureButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIndicatorView = Utils.findRequiredViewAsType(source, R.id.indicator_view, "field 'mIndicatorView'", StickinessIndicatorView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioBannerViewPager target = this.target;
    // A second unbind is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTvVideo = null;
    target.mTvPic = null;
    target.mIndicatorView = null;

    videoButtonView.setOnClickListener(null);
    videoButtonView = null;
    pictureButtonView.setOnClickListener(null);
    pictureButtonView = null;
  }
}
