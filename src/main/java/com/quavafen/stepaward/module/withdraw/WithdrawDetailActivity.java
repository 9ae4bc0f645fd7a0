/*
 * Shows the withdrawal detail list as a web page under a native title bar. initView sets up a
 * WithDrawWebView with this activity as its container and loads the detail URL. After that, the
 * page's scripts drive the screen through the WithdrawPage callbacks below. Most callbacks forward
 * to the web view and skip when it is null, which it is after onDestroy.
 */
package com.quavafen.stepaward.module.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.activity.BaseActivity;
import com.quavafen.stepaward.business.launch.SignPageLauncher;
import com.quavafen.stepaward.business.net.NetworkParams;
import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;

/**
 * 提现明细Activity
 *
 */
@Route(path = "/withdraw/detail")
public class WithdrawDetailActivity extends BaseActivity implements WithdrawPage {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Set in initView and cleared in onDestroy; each delegate below checks it for null first.
     */
    private WithDrawWebView mSceneSdkWebView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdraw_detail;
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("提现明细");

        mSceneSdkWebView = findViewById(R.id.with_draw_webview);
        mSceneSdkWebView.enablePullToRefresh(false);
        // The bridge is installed before the URL is loaded, since a JavaScript interface added to
        // a WebView is only visible to pages loaded after it.
        mSceneSdkWebView.initWebViewInterface(this);
        mSceneSdkWebView.loadWebUrl(NetworkParams.getWebUrl("scenead_frontend_service/common?funid=7&appid=1"), true);
    }

    @OnClick(R.id.img_back)
    public void onClick(View v) {
        // The click handler is bound only to the back image, so this id check matches every click
        // it receives.
        if (v.getId() == R.id.img_back) {
            finish();
        }
    }

    /**
     * Opens the dialer with the number filled in instead of placing the call, e.g. "12345" becomes
     * "tel:12345"; an empty number opens the dialer with nothing filled in.
     */
    private void call(String phoneNum) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs after the activity's own teardown; nulling the field sends any later page callbacks
        // into the null checks instead of to a destroyed view.
        if (mSceneSdkWebView != null) {
            mSceneSdkWebView.destroy();
            mSceneSdkWebView = null;
        }
    }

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
        // Lets the page close this screen the same way the back button does.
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
    public void login() {

    }

    @Override
    public void gotoSuccessPage(int amount, String orderNo, long time) {

    }

    @Override
    public String getWithdrawSuccessParams() {
        return null;
    }

    @Override
    public void callPhone(String phoneNum) {
        // Reached from the bridge's callPhone, which has already moved to the UI thread.
        call(phoneNum);
    }

    @Override
    public void gotoSignPage() {
        // Uses the application context and passes the screen's title text as the label.
        SignPageLauncher.launchSignPage(getApplicationContext(), "提现明细");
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
    public void updateTipStatus(int newStatus) {

    }
}
