// Stand-in for SceneAdSdk's SceneSdkWebView: a pull-to-refresh web page (AndroidX SwipeRefreshLayout around
// Android's WebView) with a loading indicator, which is also the page's own container unless another is
// given. The SDK's extra request head (loadWebUrl's withHead) is not sent by this stand-in.
package com.obraren.sceneadsdk.web;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obraren.sceneadsdk.extra_reward.data.AdModuleExcitationBean;

public class SceneSdkWebView extends FrameLayout implements SceneSdkContainer {
    protected ContentWebView mContentWebView;
    protected SceneSdkBaseWebInterface mWebAppInterface;
    private SwipeRefreshLayout mRefreshLayout;
    private ProgressBar mLoadingView;
    private boolean mEnableOnResumeOnPause;
    private boolean mEnableOnBackPressed;
    private boolean mEnableReloadWhenLogin;

    public SceneSdkWebView(Context context) {
        super(context);
        init();
    }

    public SceneSdkWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mContentWebView = new ContentWebView(getContext());
        mContentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                onRefreshComplete();
                hideLoadingPage();
            }
        });
        mRefreshLayout = new SwipeRefreshLayout(getContext());
        mRefreshLayout.addView(mContentWebView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRefreshLayout.setOnRefreshListener(this::reload);
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mLoadingView = new ProgressBar(getContext());
        mLoadingView.setVisibility(GONE);
        addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void initWebViewInterface() {
        initWebViewInterface(null);
    }

    public void initWebViewInterface(SceneSdkContainer sceneSdkContainer) {
        mWebAppInterface = new SceneSdkBaseWebInterface(getContext(), mContentWebView,
                sceneSdkContainer != null ? sceneSdkContainer : this);
        mContentWebView.setJavascriptInterface(mWebAppInterface);
    }

    public void loadWebUrl(String url, boolean withHead) {
        if (url == null) {
            return;
        }
        showLoadingPage();
        mContentWebView.loadUrl(url);
    }

    public void onResume() {
        mContentWebView.onResume();
        if (mEnableOnResumeOnPause) {
            mContentWebView.evaluateJavascript("javascript:onResume()", null);
        }
    }

    public void onPause() {
        mContentWebView.onPause();
        if (mEnableOnResumeOnPause) {
            mContentWebView.evaluateJavascript("javascript:onPause()", null);
        }
    }

    public void destroy() {
        removeAllViews();
        mContentWebView.destroy();
    }

    @Override
    public void showLoadingDialog() {
        mLoadingView.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoadingDialog() {
        mLoadingView.setVisibility(GONE);
    }

    @Override
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void showLoadingPage() {
        mLoadingView.setVisibility(VISIBLE);
    }

    @Override
    public void hideLoadingPage() {
        mLoadingView.setVisibility(GONE);
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        mRefreshLayout.setEnabled(enable);
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        mEnableOnResumeOnPause = enable;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        mEnableOnBackPressed = enable;
    }

    @Override
    public void pullToRefresh() {
        mRefreshLayout.setRefreshing(true);
        reload();
    }

    @Override
    public void onRefreshComplete() {
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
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
    public void reload() {
        mContentWebView.reload();
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        mEnableReloadWhenLogin = enable;
    }

    @Override
    public void updateTipStatus(int newStatus) {
    }
}
