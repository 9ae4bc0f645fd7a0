/*
 * Shows a seven-day sign-in row, a streak tip, a reminder toggle and four ad slots. initView draws
 * the row with zero signed days and starts the ad workers. Each onResume asks SignPresenter to
 * load data for entry, and the presenter answers through the SignView callbacks; these check
 * isDestroy and post their view changes with runOnUiThread. isOpenNotice mirrors the toggle icon
 * so that a tap can ask the presenter to flip it, each ad container is made visible only when its
 * ad loads, and onDestroy destroys every worker.
 */
package com.quavafen.stepaward.module.sign;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseSimpleActivity;
import com.quavafen.stepaward.business.analytics.AnalyticsTracker;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.quavafen.stepaward.business.utils.AdDisplayUtils;
import com.obraren.sceneadsdk.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.core.ActivityHelper;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.core.AdWorkerParams;
import com.obraren.sceneadsdk.log.LogUtils;
import com.obraren.sceneadsdk.utils.device.DensityUtils;

/**
 * Reachable through the router at this path; the entry extra passed on the route ends up as
 * check_in_entry in the presenter's analytics event.
 */
@Route(path = "/main/SignPage")
public class SignActivity extends BaseSimpleActivity<SignPresenter> implements SignView {
    private static final String TAG = "SignActivity";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_sign_7day_layout)
    LinearLayout mLlSign7dayLayout;
    /**
     * The background image of this view shows the current reminder state, and a tap asks the
     * presenter to flip that state.
     */
    @BindView(R.id.iv_notice)
    ImageView mIvNotice;
    //是否开启签到提醒
    private boolean isOpenNotice;

    @BindView(R.id.tv_sign_day_count_tip)
    TextView mTvSignDayCountTip;

    //热门活动
    @BindView(R.id.fl_hot_acivity_layout)
    FrameLayout mFlHotActivityAdLayout;
    @BindView(R.id.tv_hot_acivity_recommend)
    TextView mTvHotActivityRecommend;
    /**
     * Loads into mFlHotActivityAdLayout; it is created in initView and destroyed and nulled in
     * onDestroy.
     */
    private AdWorker mAdWorker;

    //连续签到7天 动态变化
    @BindView(R.id.tv_sign_7day_tip)
    TextView mTvSign7DayTip;

    //动态
    @BindView(R.id.fl_flow_acivity_layout1)
    FrameLayout mFlFlowActivityAdLayout1;
    @BindView(R.id.fl_flow_acivity_layout2)
    FrameLayout mFlFlowActivityAdLayout2;
    @BindView(R.id.fl_flow_acivity_layout3)
    FrameLayout mFlFlowActivityAdLayout3;
    /**
     * All three flow workers are built with the same "150" argument, and each fills its own
     * container; any one of them loading reveals mLlActivityAward.
     */
    private AdWorker mFlowAdWorker1;
    private AdWorker mFlowAdWorker2;
    private AdWorker mFlowAdWorker3;
    //活动
    @BindView(R.id.ll_activity_award)
    LinearLayout mLlActivityAward;

    /**
     * Filled from the intent's "entry" extra by SignActivity$$ARouter$$Autowired and passed
     * unchanged to the presenter on every resume.
     */
    @Autowired
    String entry;

    @Override
    protected SignPresenter getPresenter() {
        // This activity serves both as the Context the sign API is built with and as the view that
        // receives results.
        return new SignPresenter(this,this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign;
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("每日签到");
        // Draws the row before any data arrives: with 0 signed days and isReceiveCoupon true, days
        // 1–7 are all grey and day 7 shows the plain gift icon with no click handler.
        showSignLayout(0,true);
        //热门活动位置广告
        initAdWorker();
        //信息流
        initAdFlowWorker1();
        initAdFlowWorker2();
        initAdFlowWorker3();


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once, so the count and reminder state are fetched again
        // each time the page returns to the front; when coin state is 1 this also repeats the
        // reward-dialog request chain.
        mPresenter.loadSignData(entry);
    }

    @OnClick({R.id.img_back, R.id.iv_notice})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            //签到提醒
            case R.id.iv_notice:
                // Sends the state currently shown; the presenter requests the opposite and calls
                // updateSignRemindStatus only on success, so a failed request leaves the icon
                // unchanged.
                mPresenter.changeSignRemindStatus(isOpenNotice);
                AnalyticsTracker.trackAPPClicked("每日签到", "签到提醒");
                break;
        }
        // Runs after the switch for both buttons, so the back tap is also reported to the
        // analytics auto-track helper.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }



    @Override
    public void showSignData(SignResponseData result) {
        // A null result comes from the presenter's failure paths, and returning here leaves the
        // previous row and tips in place; isDestroy keeps a late response from touching a finished
        // page.
        if(result == null || isDestroy) return;

        // Network callbacks may arrive off the main thread, so all view changes are posted to it.
        runOnUiThread(() -> {
            // The subtitle depends on whether the full-streak gift has already been received.
            mTvSign7DayTip.setText(result.isReceiveCoupon()? "连续签到7天得大礼" : "连续签到7天得5元");
            showSignLayout(result.getSignCount(), result.isReceiveCoupon());
            showTitleContent(result);
            updateSignNoticeBtn(result.isSignReminderStatus());
        });


    }

    private void showTitleContent(SignResponseData result) {
        // With signCount 3 the tip reads 已经连续签到3天 with the 3 in red. At exactly 7 it shows the
        // next-gift line if the coupon was received and the activated 5-yuan red packet line if
        // not. Html.fromHtml turns the font tags into coloured spans.
        int signCount = result.getSignCount();
        String content = signCount == 7? (result.isReceiveCoupon() ? "再连续签到7天<font color='#FF463A'>再领大礼</font>" : "<font color='#FF463A'>5元</font>红包已成功激活 >") :
                String.format("已经连续签到<font color='#FF463A'>%d</font>天", signCount);
        mTvSignDayCountTip.setText(Html.fromHtml(content));
    }

    @Override
    public void updateSignRemindStatus(boolean isOpen) {
        if(isDestroy) return;
        runOnUiThread(() -> updateSignNoticeBtn(isOpen));
    }

    @Override
    public void loadRewardDialog(SignDialogRewardResData result) {
        if(isDestroy) return;
        runOnUiThread(() -> {
            AdDisplayUtils.IS_RESTART_APP = false;
            // Starts the reward dialog through the application context, with parameters built from
            // the response and the app name.
            ActivityHelper.launch(getApplicationContext(), SignDialogParamsBuilder.build(result, getString(R.string.app_name)));
        });
    }

    @Override
    public void loadRewardDialogFail() {
        // 签到加载失败，判断是否展示插屏广告
        runOnUiThread(() -> {
            // Reached when coin state is not 1, when the dialog data is null, or when either
            // request fails.
            AdDisplayUtils.showAdFromSignActivity();
        });
    }

    /**
     * The refresh, load-more, error and empty callbacks required by BaseView do nothing on this
     * page.
     */
    @Override
    public void finishRefresh() {

    }

    @Override
    public void finishLoadMore() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void showEmpty() {

    }

    /**
     * 更新签到提醒按钮
     */
    private void updateSignNoticeBtn(boolean isOpen) {
        mIvNotice.setBackgroundResource(isOpen ? R.mipmap.sign_notice_open_btn : R.mipmap.sign_notice_close_btn);
        // Keeps the flag in step with the icon, so the next tap sends the state the user actually
        // sees.
        isOpenNotice = isOpen;
    }

    /**
     * 更新七天布局
     *
     * @param signCount        签到次数
     * @param isReceiveCoupon 是否领取满签礼包
     */
    private void showSignLayout(int signCount, boolean isReceiveCoupon) {
        // Posting defers the rebuild to the main thread's queue for this layout; successive calls
        // rebuild in the order they were made, so the last call's data is what remains.
        int signLayoutCount = mLlSign7dayLayout.getChildCount();
        mLlSign7dayLayout.post(() -> {
            if (signLayoutCount >= 0) {
                // Clears the old cells first, so each call replaces the row instead of appending
                // another seven.
                mLlSign7dayLayout.removeAllViews();
            }
            // With signCount 4, days 1–4 get orange text, a tick and the finished background, and
            // days 5–6 get grey text, a coin and the unsigned background. Day 7 is grey and shows
            // the gift if the coupon was received, or the unopened red packet with a click handler
            // if not.
            for (int dayCount = 1; dayCount <= 7; dayCount++) {
                View signItem = LayoutInflater.from(getApplicationContext()).inflate(R.layout.view_sign_item, null);
                mLlSign7dayLayout.addView(signItem);
                TextView tvDay = signItem.findViewById(R.id.tv_sign_day);
                TextView tvUnit = signItem.findViewById(R.id.tv_sign_unit);
                ImageView ivSignIcon = signItem.findViewById(R.id.iv_sign_icon);
                ImageView ivSignGift = signItem.findViewById(R.id.iv_sign_gift);
                RelativeLayout relativeLayout = signItem.findViewById(R.id.rl_sing_layout_bg);
                // Every part is hidden first and each branch then shows what it needs; ivSignGift
                // stays hidden in every case.
                tvDay.setVisibility(View.GONE);
                tvUnit.setVisibility(View.GONE);
                ivSignIcon.setVisibility(View.GONE);
                ivSignGift.setVisibility(View.GONE);
                if (dayCount <= 6) {
                    tvDay.setVisibility(View.VISIBLE);
                    tvUnit.setVisibility(View.VISIBLE);
                    ivSignIcon.setVisibility(View.VISIBLE);
                    tvDay.setText(String.valueOf(dayCount));
                    if (dayCount <= signCount) {
                        tvDay.setTextColor(Color.parseColor("#E7925A"));
                        tvUnit.setTextColor(Color.parseColor("#E7925A"));
                        ivSignIcon.setBackgroundResource(R.mipmap.sign_finish_sign_tick);
                        relativeLayout.setBackgroundResource(R.drawable.bg_sign_finish_sign_item_bg);
                    } else {
                        tvDay.setTextColor(Color.parseColor("#B1B1B2"));
                        tvUnit.setTextColor(Color.parseColor("#B1B1B2"));
                        ivSignIcon.setBackgroundResource(R.mipmap.sign_sign_coin);
                        relativeLayout.setBackgroundResource(R.drawable.bg_sign_without_sign_item_bg);
                    }
                } else if (dayCount == 7) {
                    tvDay.setVisibility(View.VISIBLE);
                    tvUnit.setVisibility(View.VISIBLE);
                    ivSignIcon.setVisibility(View.VISIBLE);
                    tvDay.setText(String.valueOf(dayCount));
                    if (signCount < 7) {
                        tvDay.setTextColor(Color.parseColor("#B1B1B2"));
                        tvUnit.setTextColor(Color.parseColor("#B1B1B2"));
                        relativeLayout.setBackgroundResource(R.drawable.bg_sign_without_sign_item_bg);
                        if (isReceiveCoupon) {
                            ivSignIcon.setBackgroundResource(R.mipmap.sign_sign_gift);
                        } else {
                            ivSignIcon.setBackgroundResource(R.mipmap.sign_gift_7day_redpack_no_open);
                            setGiftClickLinster(ivSignIcon);
                        }
                    } else {
                        tvDay.setTextColor(Color.parseColor("#E7925A"));
                        tvUnit.setTextColor(Color.parseColor("#E7925A"));
                        relativeLayout.setBackgroundResource(R.drawable.bg_sign_finish_sign_item_bg);
                        if (isReceiveCoupon) {
                            ivSignIcon.setBackgroundResource(R.mipmap.sign_gift_7day_gift);
                        } else {
                            ivSignIcon.setBackgroundResource(R.mipmap.sign_gift_7day_redpack);
                            setGiftClickLinster(ivSignIcon);
                        }
                    }
                }
                // Read after addView, which gives the unparented item LinearLayout default params;
                // before that call getLayoutParams would return null and the cast and assignments
                // below would fail.
                LinearLayout.LayoutParams layoutParam = (LinearLayout.LayoutParams) signItem.getLayoutParams();
                // Only days 2–7 get the 5dp left margin, so the gaps fall between cells.
                if (dayCount != 1) {
                    layoutParam.setMargins(DensityUtils.dip2px(5), 0, 0, 0);
                }
                //调整条目大小
                layoutParam.width = DensityUtils.dip2px(43);
                layoutParam.height = DensityUtils.dip2px(62);
                // Weight 1 on top of the fixed 43dp width makes the row spread any leftover space
                // evenly over the seven cells.
                layoutParam.weight = 1;
                signItem.setLayoutParams(layoutParam);
            }

        });

    }

    /**
     * 点击礼包跳转首页
     */
    private void setGiftClickLinster(ImageView ivSignGift) {
        // Opens the main page with tabId 3 and reports the tap to analytics; only the red packet
        // states attach this listener.
        ivSignGift.setOnClickListener(v -> {
            ARouter.getInstance()
                    .build("/main/MainPage")
                    .withInt("tabId", 3)
                    .navigation();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }


    /**
     * 热门活动位置广告
     */
    private void initAdWorker() {
        // The container is handed to the worker. The recommend label and the container are shown
        // only once an ad loads, so a failure produces nothing but a log line.
        AdWorkerParams adParams = new AdWorkerParams();
        adParams.setBannerContainer(mFlHotActivityAdLayout);
        mAdWorker = new AdWorker(this, "136", adParams
                , new SimpleAdListener() {

            @Override
            public void onAdLoaded() {
                // Loading is asynchronous and can finish after the page has closed, so the
                // destroyed check comes before anything is posted.
                if(isDestroy) return;
                runOnUiThread(this::showAd);
            }

            private void showAd() {
                mAdWorker.show();
                mTvHotActivityRecommend.setVisibility(View.VISIBLE);
                mFlHotActivityAdLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                LogUtils.loge(TAG, "onAdFailed " + errorMsg);
            }

            @Override
            public void onAdShowed() {
               LogUtils.loge(TAG, "onAdShowed ");
            }
        });
        mAdWorker.load();
    }

    /**
     * 动态广告
     */
    private void initAdFlowWorker1() {
        AdWorkerParams adParams = new AdWorkerParams();
        adParams.setBannerContainer(mFlFlowActivityAdLayout1);
        // Among the three flow workers, only this one also logs failures.
        mFlowAdWorker1 = new AdWorker(this, "150", adParams, new SimpleAdListener() {

            @Override
            public void onAdLoaded() {
                if(isDestroy) return;
                runOnUiThread(this::showAd);
            }

            private void showAd() {
                mFlowAdWorker1.show();
                mFlFlowActivityAdLayout1.setVisibility(View.VISIBLE);
                // This shared section is revealed by whichever flow ad loads first and is not
                // hidden again on this page.
                mLlActivityAward.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                LogUtils.loge(TAG, "onAdFailed " + errorMsg);
            }
        });
        mFlowAdWorker1.load();
    }

    private void initAdFlowWorker2() {
        AdWorkerParams adParams = new AdWorkerParams();
        adParams.setBannerContainer(mFlFlowActivityAdLayout2);
        mFlowAdWorker2 = new AdWorker(this, "150", adParams, new SimpleAdListener() {

            @Override
            public void onAdLoaded() {
                if(isDestroy) return;
                runOnUiThread(this::showAd);
            }

            private void showAd() {
                mFlowAdWorker2.show();
                mFlFlowActivityAdLayout2.setVisibility(View.VISIBLE);
                mLlActivityAward.setVisibility(View.VISIBLE);
            }
        });
        mFlowAdWorker2.load();
    }

    private void initAdFlowWorker3() {
        AdWorkerParams adParams = new AdWorkerParams();
        adParams.setBannerContainer(mFlFlowActivityAdLayout3);
        mFlowAdWorker3 = new AdWorker(this, "150", adParams, new SimpleAdListener() {

            @Override
            public void onAdLoaded() {
                if(isDestroy) return;
                runOnUiThread(this::showAd);
            }

            private void showAd() {
                mFlowAdWorker3.show();
                mFlFlowActivityAdLayout3.setVisibility(View.VISIBLE);
                mLlActivityAward.setVisibility(View.VISIBLE);
            }
        });
        mFlowAdWorker3.load();
    }

    @Override
    public void onDestroy() {
        // Each worker is destroyed and nulled; the null checks let this run even if initView never
        // created a given worker.
        super.onDestroy();
        if (mAdWorker != null) {
            mAdWorker.destroy();
            mAdWorker = null;
        }

        if (mFlowAdWorker1 != null) {
            mFlowAdWorker1.destroy();
            mFlowAdWorker1 = null;
        }
        if (mFlowAdWorker2 != null) {
            mFlowAdWorker2.destroy();
            mFlowAdWorker2 = null;
        }

        if (mFlowAdWorker3 != null) {
            mFlowAdWorker3.destroy();
            mFlowAdWorker3 = null;
        }
    }

}
