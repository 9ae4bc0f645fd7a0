/*
 * Declares what a page hosting the mall web view must answer when the page script calls it;
 * CommonWebViewActivity implements WebCallback, and WebViewContainerFragment declares it for its
 * subclasses.
 */
package com.obraren.vipgift.business.web;

import com.obraren.vipgift.business.pay.AppWXPayBean;
import com.obraren.vipgift.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * 承载商城网页（QuanWebView）的页面
 */
public interface WebCallbackHost {

    /**
     * 网页脚本（经 QuanWebView 的脚本接口）对承载页面的调用，以及网页加载完成的通知
     */
    interface WebCallback {

        /**
         * 登录成功后是否重新加载网页
         */
        void enableReloadWhenLogin(boolean enable);

        /**
         * CommonWebViewActivity starts the payment and reports the outcome back to the page
         * through onAppPayResult.
         */
        void payByWeixin(AppWXPayBean wxPayBean);

        void payByAlipay(String aliPayInfo);

        /**
         * The title the host currently shows for the page.
         */
        String getWebviewTitle();

        /**
         * 是否上报广告 SDK 的页面显示、关闭统计
         */
        void enableUploadAdSdkStatistic(boolean enableUploadAdSdkStatistic);

        /**
         * 返回键是否交给网页处理
         */
        void enableOnBackPressed(boolean enable);

        /**
         * Reloads the current page in the same web view.
         */
        void reload();

        /**
         * 页面前后台切换时是否通知网页（onResume()/onPause()）
         */
        void enableOnResumeOnPause(boolean enable);

        /**
         * Switches the host's pull-to-refresh for the page on or off.
         */
        void enablePullToRefresh(boolean enable);

        /**
         * 网页加载完成
         */
        void onLoaded();

        String getPathId();

        String getPushArriveId();

        /**
         * 网页要求的信息流广告放在这一层
         */
        FeedAdContainerView getFeedAdContainer();

        int[] getWebViewLocationOnScreen();

        void updateCoveredActionBar(JSONObject coveredActionBarJson);
    }
}
