/*
 * Shows the withdrawal success page under a native title bar, with this activity as the container
 * for a WithDrawWebView. The amount, orderNo and time fields are injected from the launching
 * intent, and the page's scripts read them back as one JSON string through
 * getWithdrawSuccessParams. Other bridge calls either forward to the web view, skipping when it is
 * null after onDestroy, or navigate elsewhere. login opens the account login route, and
 * gotoSignPage returns to the first tab of the main page and finishes this screen.
 */
package com.quavafen.stepaward.module.withdraw;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.analytics.AnalyticsTracker;
import com.quavafen.stepaward.business.net.NetworkParams;
import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现成功界面
 *
 */
@Route(path = "/withdraw/success")
public class WithdrawSuccessActivity extends BaseActivity implements WithdrawPage {

    /**
     * Package-private rather than private so the injector in the same package can assign it; the
     * same holds for orderNo and time.
     */
    @Autowired
    int amount;

    @Autowired
    String orderNo;

    @Autowired
    long time;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Set in initView and nulled in onDestroy; each delegate below skips when it is null.
     */
    private WithDrawWebView mSceneSdkWebView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    protected void initView() {
        mSceneSdkWebView = findViewById(R.id.with_draw_webview);
        mSceneSdkWebView.enablePullToRefresh(false);
        mSceneSdkWebView.initWebViewInterface(this);
        // The bridge is installed before the URL loads, because a page only sees interfaces that
        // were added before it loaded.
        mSceneSdkWebView.loadWebUrl(NetworkParams.getWebUrl("scenead_frontend_service/common?funid=6&appid=1"), true);
        tvTitle.setText("提现成功");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Nulled after destroying, so page callbacks that arrive later fall into the null checks.
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.destroy();
            mSceneSdkWebView = null;
        }
    }

    @Override
    public void login() {
        // Navigates by route path without finishing, so this screen stays underneath the login
        // screen.
        ARouter.getInstance().build("/account/login").navigation();
    }

    @Override
    public String getWithdrawSuccessParams() {
        // Builds, for example, {"amount":30,"orderNo":"A1","time":1000} from the injected fields;
        // when orderNo is null, put removes that key, so the page receives only amount and time.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("amount", amount);
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("time", time);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    @OnClick(R.id.img_back)
    public void back() {
        finish();
    }

    @Override
    public void gotoSuccessPage(int amount, String orderNo, long time) {}

    @Override
    public void showLoadingDialog() {
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.showLoadingDialog();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.hideLoadingDialog();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void showLoadingPage() {
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.showLoadingPage();
        }
    }

    @Override
    public void hideLoadingPage() {
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.hideLoadingPage();
        }
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.enablePullToRefresh(enable);
        }
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.enableOnResumeOnPause(enable);
        }
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.enableOnBackPressed(enable);
        }
    }

    @Override
    public void pullToRefresh() {
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.pullToRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.onRefreshComplete();
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showExitRewardView(AdModuleExcitationBean excitationBean) {

    }

    @Override
    public void showRewardView(AdModuleExcitationBean excitationBean) {

    }

    @Override
    public ViewGroup getBannerContainer() {
        return null;
    }

    @Override
    public ViewGroup getNativeAdGroup() {
        return null;
    }

    @Override
    public void gotoSignPage() {
        // The click is recorded before navigating, with the screen title and a second label as the
        // event arguments.
        AnalyticsTracker.trackAPPClicked("提现成功", "继续去赚钱");
        // tabId 0 selects the main page's first tab; finishing afterwards takes the success screen
        // off the back stack.
        ARouter.getInstance().build("/main/MainPage").withInt("tabId", 0).navigation();
        finish();
    }

    @Override
    public void reload() {
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.reload();
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.enableReloadWhenLogin(enable);
        }
    }

    @Override
    public void callPhone(String phoneNum) {}

    @Override
    public void updateTipStatus(int newStatus) {

    }
}
