/*
 * Wraps a BaseWebView in a VipgiftRefreshLayout and stacks a FeedAdContainerView on top, both
 * filling this frame. After every page finish, the WebViewClient ends the refresh spinner and
 * notifies the load listener. The scroll listener maps vertical scroll to an alpha value for the
 * host. Page scripts reach the host through QuanWebInterface, which posts most calls to the UI
 * thread and lazily creates the feed and video ad helpers. Those helpers report status back to the
 * page as JavaScript calls. destroy must come last, since it releases both helpers and the
 * WebView.
 */
package com.obraren.vipgift.business.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.view.BaseWebView;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.pay.AppWXPayBean;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshLayout;
import com.obraren.vipgift.business.web.WebCallbackHost;
import com.obraren.vipgift.business.web.WebViewJsUtils;
import com.obraren.vipgift.business.web.feed_display_support.AdCallback;
import com.obraren.vipgift.business.web.feed_display_support.FeedAdDisplayHelper;
import com.obraren.vipgift.business.web.feed_display_support.VideoAdHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import wendu.dsbridge.DWebView;

/**
 * 商城的网页控件：可下拉刷新的 BaseWebView，上面一层放网页要求的信息流广告（FeedAdContainerView）。
 * 网页脚本经 initWebViewInterface 加入的接口对象调用承载页面（{@link WebCallbackHost.WebCallback}）。
 */
public class QuanWebView extends FrameLayout {

    private final BaseWebView webView;
    private final VipgiftRefreshLayout refreshLayout;
    private final FeedAdContainerView feedAdContainer;
    /**
     * Each of these four listeners is optional. Every use checks for null, so an unset one just
     * skips its callback.
     */
    private FileChooserListener fileChooserListener;
    private WebCallbackHost.WebCallback loadListener;
    private RefreshProxyListener refreshProxyListener;
    private WebViewScrollListener scrollListener;
    /**
     * Set by loadWebUrl with headers and cleared by the next onPageFinished, so history is wiped
     * once, when the next page finishes.
     */
    private boolean clearHistoryOnLoaded;
    /**
     * Both helpers stay null until the page's first loadFeedAd or loadVideoAd, then are reused;
     * show and hide calls made before a load do nothing.
     */
    private FeedAdDisplayHelper feedAdDisplayHelper;
    private VideoAdHelper videoAdHelper;

    public QuanWebView(Context context) {
        this(context, null);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new BaseWebView(context);
        WebViewJsUtils.setFullFunctionForWebView(context, webView, true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Clearing after the page finishes leaves the loaded page as the only history
                // entry, so canGoBack is false until the user navigates further.
                if (clearHistoryOnLoaded) {
                    clearHistoryOnLoaded = false;
                    view.clearHistory();
                }
                // Runs on every page finish, so a refresh started by a pull ends when the reloaded
                // page finishes.
                refreshLayout.finishRefresh();
                if (loadListener != null) {
                    loadListener.onLoaded();
                }
            }
        });
        webView.setWebChromeClient(new FileChooserChromeClient());
        webView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollListener != null) {
                // 滚动 150dp 时完全不透明
                int distance = ScreenUtils2.dip2px(150);
                // Integer math clamped to 0..255. At density 2, distance is 300 px: scrollY 150
                // gives 150*255/300 = 127, scrollY 400 gives 340, clamped to 255, and negative
                // overscroll gives 0.
                scrollListener.changeAlpha(Math.min(255, Math.max(0, scrollY) * 255 / distance));
            }
        });

        refreshLayout = new VipgiftRefreshLayout(context);
        // Pull-to-refresh starts off and is switched only through enablePullToRefresh; load-more
        // stays off.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.addView(webView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A pull reloads the page, then tells the proxy listener. The spinner is stopped by
        // onPageFinished, not here.
        refreshLayout.setOnRefreshListener(layout -> {
            webView.reload();
            if (refreshProxyListener != null) {
                refreshProxyListener.onRefresh();
            }
        });
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        feedAdContainer = new FeedAdContainerView(context);
        // Added after the refresh layout so ads draw above the web content. It fills this view, so
        // ad x and y are relative to this view's top-left corner.
        addView(feedAdContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebView getWebView() {
        return webView;
    }

    public FeedAdContainerView getFeedAdContainer() {
        return feedAdContainer;
    }

    /**
     * Returns a new array {x, y} of the WebView's top-left corner in screen pixels on each call.
     */
    public int[] getWebViewLocationOnScreen() {
        int[] location = new int[2];
        webView.getLocationOnScreen(location);
        return location;
    }

    /**
     * @param withHead true 时在请求头 "phead" 里带上商城接口的公共参数，并在加载完后清掉之前的浏览历史
     */
    public void loadWebUrl(String url, boolean withHead) {
        // A null or empty URL is ignored, leaving the current page and clearHistoryOnLoaded
        // unchanged.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (withHead) {
            clearHistoryOnLoaded = true;
            Map<String, String> headers = new HashMap<>();
            // The header value is ApiRequestHelper's public-parameter JSON as text, and it is sent
            // with this loadUrl request.
            headers.put("phead", ApiRequestHelper.getPheadJson(getContext()).toString());
            webView.loadUrl(url, headers);
        } else {
            webView.loadUrl(url);
        }
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void enablePullToRefresh(boolean enable) {
        refreshLayout.setEnableRefresh(enable);
    }

    public void setFileChooserCallBack(FileChooserListener listener) {
        fileChooserListener = listener;
    }

    public void setLoadListener(WebCallbackHost.WebCallback listener) {
        loadListener = listener;
    }

    public void setOnRefreshProxyListener(RefreshProxyListener listener) {
        refreshProxyListener = listener;
    }

    public void setOnWebViewScrollCallBack(WebViewScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * 让网页脚本可以调用承载页面
     */
    public void initWebViewInterface(WebCallbackHost.WebCallback callback) {
        // A null namespace registers the bridge methods without a prefix, so scripts call them by
        // their plain names.
        webView.addJavascriptObject(new QuanWebInterface(callback), null);
    }

    public void destroy() {
        if (feedAdDisplayHelper != null) {
            feedAdDisplayHelper.destroy();
        }
        if (videoAdHelper != null) {
            videoAdHelper.destroy();
        }
        // The WebView is removed from its parent before WebView.destroy, as the platform requires.
        // Neither it nor this view should be used afterwards.
        refreshLayout.removeView(webView);
        webView.destroy();
    }

    /**
     * Walks the ContextWrapper chain because the view's context may wrap the Activity. Returns
     * null when no Activity is found, and the ad loads below then do nothing.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * 网页要选文件（上传图片）时交给承载页面
     */
    private class FileChooserChromeClient extends WebChromeClient implements DWebView.FileChooser {

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning false tells the WebView this client will not answer filePathCallback.
            // Returning true hands that duty to the listener, which must call onReceiveValue once,
            // even with null, or later file choosers will not open.
            if (fileChooserListener == null) {
                return false;
            }
            fileChooserListener.showFileChooserCallBack(filePathCallback);
            return true;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            if (fileChooserListener != null) {
                fileChooserListener.openFileChooserCallBack(valueCallback, acceptType);
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            openFileChooser(valueCallback, acceptType);
        }
    }

    /**
     * 网页脚本可调用的方法（DSBridge：参数是一个 JSON 对象；开关类方法读 "isEnable"）。
     * 广告类方法的状态经页面给的 "callback" 函数名回传：callback("{position, status...}")。
     */
    public class QuanWebInterface {

        private final WebCallbackHost.WebCallback callback;

        QuanWebInterface(WebCallbackHost.WebCallback callback) {
            this.callback = callback;
        }

        @JavascriptInterface
        public void enablePullToRefresh(JSONObject params) {
            boolean enable = params.optBoolean("isEnable");
            // Bridge methods run on a background thread, so each host call that touches views is
            // posted with ThreadUtils.runInUIThread. optBoolean gives false when "isEnable" is
            // missing.
            ThreadUtils.runInUIThread(() -> callback.enablePullToRefresh(enable));
        }

        @JavascriptInterface
        public void enableOnResumeOnPause(JSONObject params) {
            boolean enable = params.optBoolean("isEnable");
            ThreadUtils.runInUIThread(() -> callback.enableOnResumeOnPause(enable));
        }

        @JavascriptInterface
        public void enableOnBackPressed(JSONObject params) {
            boolean enable = params.optBoolean("isEnable");
            ThreadUtils.runInUIThread(() -> callback.enableOnBackPressed(enable));
        }

        @JavascriptInterface
        public void enableReloadWhenLogin(JSONObject params) {
            boolean enable = params.optBoolean("isEnable");
            ThreadUtils.runInUIThread(() -> callback.enableReloadWhenLogin(enable));
        }

        @JavascriptInterface
        public void enableUploadAdSdkStatistic(JSONObject params) {
            boolean enable = params.optBoolean("isEnable");
            ThreadUtils.runInUIThread(() -> callback.enableUploadAdSdkStatistic(enable));
        }

        @JavascriptInterface
        public void reload(JSONObject params) {
            // The reload request goes to the host callback, not straight to the WebView; params
            // are ignored.
            ThreadUtils.runInUIThread(callback::reload);
        }

        @JavascriptInterface
        public void payByWeixin(JSONObject params) {
            // The bean is parsed from the params' JSON text on the bridge thread; only the
            // finished bean is handed to the UI thread.
            AppWXPayBean payBean = JSON.parseObject(params.toString(), AppWXPayBean.class);
            ThreadUtils.runInUIThread(() -> callback.payByWeixin(payBean));
        }

        @JavascriptInterface
        public void payByAlipay(JSONObject params) {
            // optString gives an empty string when "orderInfo" is missing, so the host never
            // receives null.
            String orderInfo = params.optString("orderInfo");
            ThreadUtils.runInUIThread(() -> callback.payByAlipay(orderInfo));
        }

        @JavascriptInterface
        public String getWebviewTitle(JSONObject params) {
            // These getters answer synchronously on the bridge thread. The host methods run off
            // the UI thread, and their return value goes back to the page as the call's result.
            return callback.getWebviewTitle();
        }

        @JavascriptInterface
        public String getPathId(JSONObject params) {
            return callback.getPathId();
        }

        @JavascriptInterface
        public String getPushArriveId(JSONObject params) {
            return callback.getPushArriveId();
        }

        @JavascriptInterface
        public void updateCoveredActionBar(JSONObject params) {
            // The raw params object is handed to the host without parsing.
            ThreadUtils.runInUIThread(() -> callback.updateCoveredActionBar(params));
        }

        @JavascriptInterface
        public void loadFeedAd(JSONObject params) {
            ThreadUtils.runInUIThread(() -> {
                Activity activity = getActivity();
                FeedAdContainerView container = callback.getFeedAdContainer();
                // Without an Activity or a host container, the load is dropped and the page's
                // callback is never called.
                if (activity == null || container == null) {
                    return;
                }
                if (feedAdDisplayHelper == null) {
                    // The helper keeps the first container and Activity it was given; later loads
                    // reuse it even if the host returns a different container.
                    feedAdDisplayHelper = new FeedAdDisplayHelper(container, activity);
                }
                try {
                    // Each load gets a status callback built from its own params, so different
                    // loads can report to different script functions.
                    feedAdDisplayHelper.loadAdView(params, statusCallback(params));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }

        @JavascriptInterface
        public void showFeedAd(JSONObject params) {
            ThreadUtils.runInUIThread(() -> {
                if (feedAdDisplayHelper != null) {
                    feedAdDisplayHelper.showAdView(params);
                }
            });
        }

        @JavascriptInterface
        public void hideFeedAd(JSONObject params) {
            ThreadUtils.runInUIThread(() -> {
                if (feedAdDisplayHelper != null) {
                    feedAdDisplayHelper.hideAdView(params);
                }
            });
        }

        @JavascriptInterface
        public void loadVideoAd(JSONObject params) {
            ThreadUtils.runInUIThread(() -> {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                if (videoAdHelper == null) {
                    videoAdHelper = new VideoAdHelper(activity);
                }
                try {
                    videoAdHelper.loadAdSdk(params, statusCallback(params));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            });
        }

        @JavascriptInterface
        public void showVideoAd(JSONObject params) {
            ThreadUtils.runInUIThread(() -> {
                if (videoAdHelper != null) {
                    try {
                        videoAdHelper.showAd(params);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        /**
         * Reads the "callback" function name once per load. Each status is quoted as a JavaScript
         * string literal: function onAd with status {"position":1} runs onAd("{\"position\":1}").
         * With no name, statuses are dropped.
         */
        private AdCallback statusCallback(JSONObject params) {
            String function = params.optString("callback");
            return status -> {
                if (!TextUtils.isEmpty(function)) {
                    WebViewJsUtils.evaluateJavascript(webView, function + "(" + JSONObject.quote(status) + ")");
                }
            };
        }
    }

    /**
     * openFileChooserCallBack serves the single-Uri openFileChooser path; showFileChooserCallBack
     * serves the Uri[] path from onShowFileChooser.
     */
    public interface FileChooserListener {
        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> uploadFilePathCallback);
    }

    public interface RefreshProxyListener {
        void onRefresh();
    }

    /**
     * alpha ranges from 0 to 255, reaching 255 once the page has scrolled 150dp.
     */
    public interface WebViewScrollListener {
        void changeAlpha(int alpha);
    }
}
