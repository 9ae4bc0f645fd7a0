/*
 * Wires the activity's view fields and click handlers from a root view, looking up each required
 * view by id and casting it to its field type. The close icon and the reward button both forward
 * debounced clicks to onClose. unbind clears every field and listener so the activity no longer
 * holds the views.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavafen.stepaward.R;

public class VideoDialogRewardActivity_ViewBinding implements Unbinder {
  private VideoDialogRewardActivity target;

  private View viewIvClose;

  private View viewGetRewardBtn;

  @UiThread
  public VideoDialogRewardActivity_ViewBinding(VideoDialogRewardActivity target) {
    // With only the activity given, its window's decor view is the root searched for ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDialogRewardActivity_ViewBinding(final VideoDialogRewardActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.tvAwardCoin = Utils.findRequiredViewAsType(source, R.id.tv_award_coin, "field 'tvAwardCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClose'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    // Kept so unbind can detach the listener later.
    viewIvClose = view;
    // The debouncing listener drops clicks that arrive before the re-enable step posted by an
    // earlier click has run, so a fast double tap calls onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClose(clicked);
      }
    });
    target.mFlAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'mFlAdContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_get_reward_btn, "field 'mLlGetRewareBtn' and method 'onClose'");
    target.mLlGetRewareBtn = Utils.castView(view, R.id.ll_get_reward_btn, "field 'mLlGetRewareBtn'", LinearLayout.class);
    viewGetRewardBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClose(clicked);
      }
    });
    target.tvMyCoins = Utils.findRequiredViewAsType(source, R.id.tv_my_coins, "field 'tvMyCoins'", TextView.class);
    target.iv_light = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'iv_light'", ImageView.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", RelativeLayout.class);
    target.anchor = Utils.findRequiredViewAsType(source, R.id.anchor, "field 'anchor'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDialogRewardActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAwardCoin = null;
    target.mIvClose = null;
    target.mFlAdContainer = null;
    target.mLlGetRewareBtn = null;
    target.tvMyCoins = null;
    target.iv_light = null;
    target.rlContainer = null;
    target.anchor = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewGetRewardBtn.setOnClickListener(null);
    viewGetRewardBtn = null;
  }
}
