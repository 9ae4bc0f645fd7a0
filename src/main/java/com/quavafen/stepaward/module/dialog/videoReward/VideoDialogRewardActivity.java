/*
 * Runs the video reward popup, which shows the offered coin amount and the user's balance and
 * drops a coin image onto the anchor view before squashing the container. Meanwhile it loads a
 * banner ad into the bottom container and a rewarded video ad. Tapping the reward button plays the
 * video once it has loaded. When the reward finishes, the presenter requests the coins and calls
 * finishAddCoin on any reply, which closes the screen. The isShowedAnimation and isLoadedBottomAd
 * flags make the banner appear only after both the animation and the ad load are done, whichever
 * comes last.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.base.toast.DensityUtils;
import com.quavafen.stepaward.business.account.AccountManager;
import com.quavafen.stepaward.business.activity.BaseSimpleActivity;
import com.quavafen.stepaward.business.analytics.AnalyticsTracker;
import com.obraren.sceneadsdk.ad.manager.AdManager;
import com.obraren.sceneadsdk.ad.listener.AdLoadListener;
import com.obraren.sceneadsdk.core.AdConfig;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.log.AdLog;
import com.obraren.sceneadsdk.util.display.ScreenUtils2;
import com.obraren.sceneadsdk.util.ViewUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/main/Dialog/VideoDialogPage")
public class VideoDialogRewardActivity extends BaseSimpleActivity<VideoRewardPresenter> implements VideoRewardView {

	@BindView(R.id.tv_award_coin)
	TextView tvAwardCoin;
	@BindView(R.id.iv_close)
	ImageView mIvClose;
	@BindView(R.id.fl_ad_container)
	FrameLayout mFlAdContainer;
	@BindView(R.id.ll_get_reward_btn)
	LinearLayout mLlGetRewareBtn;
	@BindView(R.id.tv_my_coins)
	TextView tvMyCoins;
	@BindView(R.id.iv_light)
	ImageView iv_light;
	@BindView(R.id.anchor)
	ImageView anchor;
	@BindView(R.id.rl_container)
	RelativeLayout rlContainer;

	@Autowired
	int rewardCoin;
	@Autowired
	int coinId;
	@Autowired
	int coinCode;
	@Autowired
	int coinType;
	@Autowired
	boolean hasShowCloseAd;
	@Autowired
	String windowName;

	private AdWorker mBottomAdWorker;
	private AdWorker mVideoAdWorker;
	/**
	 * Set only in the video worker's onAdLoaded; until then the reward button shows a toast
	 * instead of the video.
	 */
	private boolean isVideoWorkerLoaded;
	/**
	 * Together with isLoadedBottomAd, records whether the animation end or the banner load came
	 * first, so the later of the two shows the banner.
	 */
	private boolean isShowedAnimation = false;

	private boolean isLoadedBottomAd = false;
	/**
	 * Stays true until the rebound animation ends, so every onResume before then posts the coin
	 * animation again.
	 */
	boolean isFirstTime = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Caches an ad for the same position id the banner worker loads in initBottomAdWorker.
		AdManager.getDefault().cacheAd(this, "145");
	}

	@Override
	protected VideoRewardPresenter getPresenter() {
		return new VideoRewardPresenter(this, this);
	}

	@Override
	protected int getContentViewId() {
		return R.layout.activity_video_dialog;
	}

	@Override
	protected void initView() {
		tvAwardCoin.setText(String.valueOf(rewardCoin));
		if (AccountManager.getUserInfo() != null) {
			int coin = AccountManager.getUserInfo().getCoin();
			// The balance is shown in yuan at 10000 coins per yuan, to two decimals: 12345 coins
			// gives "12345≈1.23元" after the label and three spaces.
			String myCoins = "我的现金豆:" + "   " + coin + "≈" + String.format("%.2f", coin * 1.0f / 10000) + "元";
			SpannableStringBuilder colorBuilder = new SpannableStringBuilder(myCoins);
			// Colors everything after the ≈ sign, that is the yuan amount and its unit.
			colorBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FB6C13")), myCoins.indexOf("≈") + 1, colorBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			// Covers the three spaces after the colon with the coin icon, so the icon sits between
			// the label and the count.
			colorBuilder.setSpan(new ImageSpan(this, R.mipmap.video_dialog_coin), myCoins.indexOf(":") + 1, myCoins.indexOf(":") + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

			tvMyCoins.setText(colorBuilder);
		}
		initBottomAdWorker();
		initVideoWorker();
		trackPopShow();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isFirstTime) {
			// Delayed so layout has run before initCoinAnim reads the anchor's screen position.
			rlContainer.postDelayed(() -> initCoinAnim(), 80);
		}
	}

	private void initCoinAnim() {
		int offset = DensityUtils.dip2px(80);

		final int[] anchorLocation = new int[2];
		anchor.getLocationOnScreen(anchorLocation);

		WindowManager windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		ImageView iv_coin = new ImageView(this);
		iv_coin.setImageResource(R.drawable.icon_video_reward_coin);
		lp.gravity = Gravity.START | Gravity.TOP;
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.format = 1;
		lp.type = 2;
		lp.x = anchorLocation[0];
		// Starts offset pixels above the anchor, with the status bar height taken off the screen
		// y. With anchor y 500, a status bar of 60 and an offset of 240, the coin falls from 200
		// to 440.
		lp.y = anchorLocation[1] - ScreenUtils2.getStatusBarHeight(getResources()) - offset;
		lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		iv_coin.setLayoutParams(lp);
		windowManager.addView(iv_coin, lp);
		ValueAnimator valueAnimator = ValueAnimator.ofInt(lp.y, anchorLocation[1] - ScreenUtils2.getStatusBarHeight(getResources()));
		valueAnimator.setDuration(200);
		valueAnimator.setInterpolator(new AccelerateInterpolator());
		valueAnimator.addUpdateListener(animation -> {
			if (isDestroy) {
				animation.cancel();
				return;
			}
			lp.y = (int) animation.getAnimatedValue();
			// Alpha rises from 0.6 at the start to 1.0 on landing.
			iv_coin.setAlpha(animation.getAnimatedFraction() * 0.4f + 0.6f);
			windowManager.updateViewLayout(iv_coin, lp);
			// On landing, the floating coin window is removed and the rebound is scheduled 100 ms
			// later.
			if (animation.getAnimatedFraction() == 1) {
				windowManager.removeView(iv_coin);
				iv_coin.postDelayed(() -> reboundAnim(), 100);
			}
		});
		valueAnimator.start();
	}

	private void reboundAnim() {
		Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotaterepeat);
		ScaleAnimation anim = new ScaleAnimation(0.97f, 1.01f, 0.97f, 1.01f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		anim.setDuration(300);
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.REVERSE);

		// One 300 ms squash cycle in which scaleY goes from 1 to 0.7 and back, while scaleX = 1.15
		// - 0.15 × scaleY, so at 0.7 the width grows to 1.045. The pivot at mid-width and 80%
		// height keeps the lower part in place.
		ValueAnimator valueAnimator = ValueAnimator.ofFloat(1f, 0.7f, 1f);
		valueAnimator.setDuration(300);
		valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float value = (float) animation.getAnimatedValue();
				rlContainer.setPivotX(rlContainer.getWidth() * .5f);
				rlContainer.setPivotY(rlContainer.getHeight() * .8f);
				rlContainer.setScaleY(value);
				rlContainer.setScaleX(1.15f - 0.15f * value);
				// At the end the banner is shown if it has already loaded, the light starts
				// rotating and the button starts an endless 97%–101% pulse. isFirstTime is cleared
				// so onResume stops replaying the coin drop.
				if (animation.getAnimatedFraction() == 1) {
					isShowedAnimation = true;
					if (isLoadedBottomAd && mBottomAdWorker != null) {
						mBottomAdWorker.show();
						ViewUtils.show(mFlAdContainer.findViewById(R.id.adMarqueeView));
					}
					iv_light.startAnimation(rotate);
					mLlGetRewareBtn.startAnimation(anim);
					isFirstTime = false;
				}
			}
		});
		valueAnimator.start();
	}

	private void trackPopShow() {
        if (TextUtils.isEmpty(windowName)) {
            return;
        }
        try {
            JSONObject jo = new JSONObject();
            jo.put("window_name", windowName);
            AnalyticsTracker.trackEvent("pop_show", jo);
        } catch (JSONException e) {
            // A JSON failure only prints the trace; the pop_show event is not sent.
            e.printStackTrace();
        }
    }

	@OnClick({R.id.iv_close, R.id.ll_get_reward_btn})
	public void onClose(View view) {
		switch (view.getId()) {
			case R.id.iv_close:
				finish();
				break;
			case R.id.ll_get_reward_btn:
				AnalyticsTracker.trackAPPClicked("幸运金币奖励", "观看视频获取幸运金币");
				// Needs both a worker and a completed load; otherwise a long toast is shown and
				// nothing is played.
				if (mVideoAdWorker != null && isVideoWorkerLoaded) {
					mVideoAdWorker.show();
				} else {
					Toast.makeText(getApplicationContext(), "暂无奖励", Toast.LENGTH_LONG).show();
				}
				break;
			default:
				break;
		}
	}

	private void initVideoWorker() {
		AdConfig adConfig = new AdConfig();
		mVideoAdWorker = new AdWorker(this, "146", adConfig, new AdLoadListener() {
			@Override
			public void onAdLoaded() {
				isVideoWorkerLoaded = true;
			}

			@Override
			public void onRewardFinish() {
				AdLog.loge("VideoDialog", "onVideoFinish");
				// Skips the reward request if the activity is already destroyed.
				if (isDestroy) {
					return;
				}
				// The presenter calls finishAddCoin after either a reply or an error, which closes
				// this screen.
				mPresenter.loadVideoReward(coinCode, coinId, coinType);
			}
		});
		mVideoAdWorker.load();
	}

	private void initBottomAdWorker() {
		AdConfig adConfig = new AdConfig();
		adConfig.setBannerContainer(mFlAdContainer);
		mBottomAdWorker = new AdWorker(this, "145", adConfig, new AdLoadListener() {
			@Override
			public void onAdLoaded() {
				// Shows the banner at once if the rebound has already ended; otherwise sets the
				// flag so the rebound's last frame shows it.
				if (isShowedAnimation) {
					mBottomAdWorker.show();
					ViewUtils.show(mFlAdContainer.findViewById(R.id.adMarqueeView));
				} else {
					isLoadedBottomAd = true;
				}
			}
		});

		mBottomAdWorker.load();
	}

	@Override
	public void finishAddCoin() {
		finish();
	}

	@Override
	public void finishRefresh() {

	}

	@Override
	public void finishLoadMore() {

	}

	@Override
	public void showEmpty() {

	}

	@Override
	public void showError() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Destroys both workers and drops the references; the reward callback checks isDestroy on
		// its own.
		if (mBottomAdWorker != null) {
			mBottomAdWorker.destroy();
			mBottomAdWorker = null;
		}
		if (mVideoAdWorker != null) {
			mVideoAdWorker.destroy();
			mVideoAdWorker = null;
		}
	}

	@Override
	protected boolean isPendingTransition() {
		return false;
	}

	/**
	 * Back presses are ignored; the close button or a finished reward are the ways out.
	 */
	@Override
	public void onBackPressed() {
	}
}
