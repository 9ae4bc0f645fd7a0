/*
 * Runs one mall web page inside the title-bar activity. Route extras are injected into the
 * annotated fields, and initView then sets up the web view, title handling and the right-hand
 * menu. The page switches behaviour on through the WebCallback methods, which set flags that
 * back-press, resume/pause and login events read later. Every call back into the page goes through
 * callPage. EventBus registration in initView is paired with unregistration in onDestroy, where
 * the web view is also destroyed.
 */
package com.obraren.vipgift.business.web;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.vipgift.base.view.BaseWebView;
import com.obraren.vipgift.business.R;
import com.obraren.vipgift.business.account.AccountMessage;
import com.obraren.vipgift.business.activity.BaseTitleBarActivity;
import com.obraren.vipgift.business.activity.TitleBarOptions;
import com.obraren.vipgift.business.pay.AppWXPayBean;
import com.obraren.vipgift.business.constants.PagePaths;
import com.obraren.vipgift.business.pay.PayHelper;
import com.obraren.vipgift.business.view.FeedAdContainerView;
import com.obraren.vipgift.business.view.QuanWebView;
import com.obraren.vipgift.business.web.actionbarmenu.view.ActionBarMenuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 商城的通用网页页面：在 QuanWebView 里打开 htmlUrl（withHead 时请求带上商城公共参数）；标题用 title，
 * 没给 title 而 showTitle 时用网页自己的标题；actionBarConfig 给出标题栏右边的菜单。网页脚本经 QuanWebView 的接口调用本页：支付结果回给网页的
 * onAppPayResult，返回键、前后台切换和登录后重载按网页的要求处理。
 * vipgift://com.obraren.vipgift/web/CommonWebViewActivity?... 经 {@link WebPathReplaceService} 也到这里。
 */
@Route(path = PagePaths.COMMON_CONTENT_WEB)
public class CommonWebViewActivity extends BaseTitleBarActivity implements WebCallbackHost.WebCallback {

    /**
     * These fields are protected rather than private because the injector class assigns them
     * directly.
     */
    @Autowired
    protected String title;
    @Autowired
    protected String htmlUrl;
    @Autowired
    protected boolean withHead;
    @Autowired
    protected boolean showTitle;
    @Autowired
    protected String pathId;
    @Autowired
    protected String actionBarConfig;

    private QuanWebView mQuanWebView;
    /**
     * Page-controlled flags, all false until the page turns them on through the WebCallback
     * methods.
     */
    private boolean mBackByPage;
    private boolean mResumeByPage;
    private boolean mReloadWhenLogin;

    @Override
    protected TitleBarOptions titleBarOptions() {
        // A null title shows as an empty bar title; the web page's own title may replace it later
        // in onReceivedTitle.
        return TitleBarOptions.newTitleBar(title == null ? "" : title);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_mall_common_webview;
    }

    @Override
    protected void initView() {
        mQuanWebView = findViewById(R.id.quan_web_view);
        // The activity is both the script-interface target and the load listener, so the page
        // reaches the WebCallback methods here.
        mQuanWebView.initWebViewInterface(this);
        mQuanWebView.setLoadListener(this);
        // Replaces whatever chrome client the web view had, so title updates are handled only
        // here.
        mQuanWebView.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // An explicit title always wins: the page title is used only when title is empty
                // and showTitle is true.
                if (TextUtils.isEmpty(title) && showTitle) {
                    setTitleText(pageTitle);
                }
            }
        });
        mQuanWebView.loadWebUrl(htmlUrl, withHead);
        // The menu is added to the title view's parent, aligned to the end edge, and its items
        // come from the actionBarConfig string.
        LinearLayout menu = new LinearLayout(this);
        ((ViewGroup) mTitleView.getParent()).addView(menu, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));
        new ActionBarMenuView(this).initMenu(menu, actionBarConfig);
        // Registered here and unregistered in onDestroy; handleLoginEvent is delivered on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    private void callPage(String script) {
        // The cast requires QuanWebView's web view to be a BaseWebView; WebViewJsUtils strips the
        // javascript: prefix and posts the call.
        WebViewJsUtils.evaluateJavascript((BaseWebView) mQuanWebView.getWebView(), script);
    }

    @Override
    public void onBackPressed() {
        // Order matters: a page that asked for the back key gets it even if it has history;
        // otherwise web history is walked back before the activity closes.
        if (mBackByPage) {
            callPage("javascript:onBackPressed()");
        } else if (mQuanWebView.canGoBack()) {
            mQuanWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mResumeByPage) {
            // Sent after the activity resumes, so the page's onResume() runs each time the
            // activity returns to the foreground; onPause() below mirrors it.
            callPage("javascript:onResume()");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mResumeByPage) {
            callPage("javascript:onPause()");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before destroying the web view stops any later login event from reaching
        // reload on a destroyed view.
        EventBus.getDefault().unregister(this);
        mQuanWebView.destroy();
        super.onDestroy();
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        mReloadWhenLogin = enable;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(AccountMessage message) {
        // Reloads only when the page opted in, the activity is not destroyed and the message
        // reports a successful login; other account messages are ignored.
        if (mReloadWhenLogin && !isDestroy && message.getWhat() == AccountMessage.WHAT_GET_LOGIN_SUCCESS) {
            reload();
        }
    }

    @Override
    public void payByWeixin(AppWXPayBean wxPayBean) {
        // result.first is concatenated into the call as it is, so it reaches the page as a script
        // literal; both payment paths report through the same page function.
        PayHelper.handleWXPay(this, wxPayBean, result -> callPage("javascript:onAppPayResult(" + result.first + ")"));
    }

    @Override
    public void payByAlipay(String aliPayInfo) {
        PayHelper.handleAliPay(this, aliPayInfo, result -> callPage("javascript:onAppPayResult(" + result.first + ")"));
    }

    @Override
    public String getWebviewTitle() {
        // Before the title bar exists this falls back to the route title, which may be null.
        return mTitleView == null ? title : mTitleView.getText().toString();
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enableUploadAdSdkStatistic) {
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        mBackByPage = enable;
    }

    @Override
    public void reload() {
        mQuanWebView.getWebView().reload();
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        mResumeByPage = enable;
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        // Forwarded straight to the web view, whereas WebViewContainerFragment only stores the
        // flag.
        mQuanWebView.enablePullToRefresh(enable);
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public String getPathId() {
        return pathId;
    }

    @Override
    public String getPushArriveId() {
        // This page has no push arrival id to report.
        return null;
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return mQuanWebView.getFeedAdContainer();
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        return mQuanWebView.getWebViewLocationOnScreen();
    }

    @Override
    public void updateCoveredActionBar(JSONObject coveredActionBarJson) {
    }
}
