/*
 * Splash view that inflates its layout, hands an ad container to the controller built in loadAd,
 * and closes itself through hideAndFinish, which hides the view and calls the
 * LaunchFinishListener. Several paths race to close it: the ad callbacks, a 3500 ms timeout
 * scheduled right after loading, and failure paths delayed by 1500 ms. The host must call start
 * with an Activity, set the finish callback before the launch ends, and forward onPause and
 * onResume so that a click on the ad can finish the launch once the user returns. Every
 * constructor sets up the views and the presenter before start is called.
 */
package com.quavafen.stepaward.module.main.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.analytics.AnalyticsTracker;
import com.quavafen.stepaward.module.main.presenter.StartupPresenter;
import com.obraren.sceneadsdk.core.a_2;
import com.obraren.sceneadsdk.core.b_2;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class StartupView extends RelativeLayout implements LaunchView {

    //开屏界面3500ms超时
    private static final int TIMEOUT_MS = 3500;
    //点击开屏广告1000ms后再关闭启动界面
    private static final int CLICK_DELAY_MS = 1000;
    //广告加载失败后1500ms后关闭启动页
    private static final int FAIL_DELAY_MS = 1500;

    private FrameLayout adContainer;
    private ImageView defaultBackground;
    private a_2 adController;
    private Activity activity;
    /**
     * Set by the first tryFinish call; a second call, coming from onResume, is the one that
     * actually finishes.
     */
    private boolean readyToFinish = false;

    /**
     * Set once the ad is displayed; this keeps the timeout from closing the screen under a visible
     * ad.
     */
    private boolean adShown = false;

    /**
     * Set by hideAndFinish; the timeout checks it so that it does nothing after the launch has
     * already ended.
     */
    private boolean launchFinished = false;

    private StartupPresenter presenter;
    private FrameLayout launchCoverView;
    private View statusBarView;
    private LaunchFinishListener finishCallback;

    //标记用户是否点击广告
    private boolean adClicked = false;

    /**
     * 标记是否处于 resumed 状态
     *
     * @see #onResume()
     * @see #onPause()
     */
    private boolean resumed = false;

    public StartupView(Context context) {
        super(context);
        // Each constructor inflates the layout and creates the presenter, so the view works the
        // same whether built in code or inflated from XML.
        initViews();
    }

    public StartupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StartupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void start(Activity activity, boolean uploadUserAction) {
        this.activity = activity;
        // loadAd reads the activity field, so the field is assigned first.
        loadAd();
        try {
            JSONObject pageViewEvent = new JSONObject();
            pageViewEvent.put("ck_name", "启动页");
            AnalyticsTracker.trackEvent("page_view", pageViewEvent);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Optional second report; any exception is swallowed so that a statistics failure does not
        // stop the launch.
        if (uploadUserAction) {
            try {
                HashMap<String, Object> objectMap = new HashMap<>();
                objectMap.put("sa_page", "启动页");
                com.obraren.sceneadsdk.statistics.b.getIns(getContext()).doStatistics("SA_Launch", objectMap);
            } catch (Exception e) {

            }
        }
    }

    public void start(Activity activity) {
        start(activity, false);
    }

    private void initViews() {
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_startup, this, true);
        adContainer = findViewById(R.id.view_main_startup_ad);
        defaultBackground = findViewById(R.id.fl_default_bg);
        statusBarView = findViewById(R.id.view_bar);
        launchCoverView = findViewById(R.id.fl_main_startup_ad_cover);
        // The presenter receives this view as its LaunchView, and loadReviewInfo runs during
        // construction, before start.
        presenter = new StartupPresenter(getContext(), this);
        presenter.loadReviewInfo();
    }

    private void loadAd() {
        b_2 bannerConfig = new b_2();
        bannerConfig.setBannerContainer(adContainer);
        adController = new a_2(activity, "20", bannerConfig, new com.obraren.sceneadsdk.ad.f.c() {
            @Override
            public void onAdLoaded() {
                // showAd is posted to this view's message queue so that the visibility change and
                // show run on the UI thread.
                post(() -> {
                    showAd();
                });
            }

            private void showAd() {
                // Marking the ad as shown here keeps onAdTimeout from destroying the controller
                // and closing the screen.
                adShown = true;
                defaultBackground.setVisibility(GONE);
                adController.show();
            }

            @Override
            public void onAdFailed(String message) {
                // Closes 1500 ms after the failure; for example, a failure at 2500 ms would close
                // at 4000 ms, so the 3500 ms timeout closes first.
                postDelayed(() -> finishWithoutAd(), FAIL_DELAY_MS);
            }

            private void finishWithoutAd() {
                hideAndFinish();
            }

            @Override
            public void onAdClicked() {
                // Example: this first tryFinish only arms readyToFinish. If the user is still
                // resumed 1000 ms later, finishIfResumed closes the screen; if onPause ran in
                // between, the next onResume sees readyToFinish and its tryFinish closes it
                // instead.
                adClicked = true;
                tryFinish();
                postDelayed(() -> {
                    finishIfResumed();
                }, CLICK_DELAY_MS);
            }

            private void finishIfResumed() {
                if (resumed) {
                    hideAndFinish();
                }
            }

            @Override
            public void onAdShowed() {
                adShown = true;
            }

            @Override
            public void onAdShowFailed() {
                postDelayed(() -> finishNow(), FAIL_DELAY_MS);
            }

            private void finishNow() {
                hideAndFinish();
            }

            @Override
            public void onAdClosed() {
                hideAndFinish();
            }

            @Override
            public void onVideoFinish() {
                // After a click, closing is left to the click and resume path, so a finished video
                // does not close the screen while the user is away.
                if (!adClicked) {
                    hideAndFinish();
                }
            }
        });
        adController.load();

        // The timeout is scheduled on the ad container and counted from the load request.
        adContainer.postDelayed(() -> onAdTimeout(), TIMEOUT_MS);
    }

    /**
     * 广告加载超时的话，直接关闭启动界面
     */
    private void onAdTimeout() {
        // Example: an ad loaded at 2000 ms sets adShown, so this check at 3500 ms returns and the
        // ad stays up.
        if (adShown || launchFinished) {
            return;
        }
        adController.destroy();
        hideAndFinish();
    }

    /**
     * 隐藏广告控件，关闭启动界面
     */
    private void hideAndFinish() {
        // The flag is set before the callback so that a timeout firing later returns early.
        launchFinished = true;
        setVisibility(GONE);
        if (finishCallback != null) {
            finishCallback.finishLaunch();
        }
    }

    /**
     * Two-step finish: the first call only arms readyToFinish, and the second call closes the
     * screen.
     */
    private void tryFinish() {
        if (readyToFinish) {
            hideAndFinish();
        } else {
            readyToFinish = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // adController is still null if the view is detached before start has run loadAd.
        if (adController != null) {
            adController.destroy();
        }
    }

    public void onPause() {
        resumed = false;
    }

    public void onResume() {
        // This runs before resumed is set, so a click that armed readyToFinish finishes the launch
        // on the first return to the foreground.
        if (readyToFinish) {
            tryFinish();
        }
        resumed = true;
    }

    public void setOnFinishLaunchCallback(LaunchFinishListener callback) {
        this.finishCallback = callback;
    }

    public void hideStatusBar() {
        if (statusBarView != null) {
            statusBarView.setVisibility(GONE);
        }
    }

    @Override
    public void hideLaunchView() {
        if (launchCoverView != null) {
            launchCoverView.setVisibility(GONE);
        }
    }
}
