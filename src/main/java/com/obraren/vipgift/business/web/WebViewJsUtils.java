/*
 * Two static helpers: evaluateJavascript runs a script string in a web view, and
 * setFullFunctionForWebView applies one fixed set of WebSettings, including switching JavaScript
 * on.
 */
package com.obraren.vipgift.business.web;

import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.obraren.vipgift.base.view.BaseWebView;

/**
 * WebView 的通用设置与执行页面脚本
 */
public class WebViewJsUtils {

    private static final String JAVASCRIPT_SCHEME = "javascript:";

    /**
     * 在主线程执行页面脚本（可带 "javascript:" 前缀）；WebView 为空时不做事
     */
    public static void evaluateJavascript(BaseWebView webView, String script) {
        if (webView == null || script == null) {
            return;
        }
        // E.g. "javascript:onResume()" becomes "onResume()"; a script without the prefix is used
        // as it is.
        String code = script.startsWith(JAVASCRIPT_SCHEME) ? script.substring(JAVASCRIPT_SCHEME.length()) : script;
        // Posting puts the call on the view's UI-thread queue, so callers on other threads can use
        // it; the result callback is null, so any return value is dropped.
        webView.post(() -> webView.evaluateJavascript(code, null));
    }

    /**
     * 打开 WebView 的脚本、DOM 存储、数据库、文件访问、缩放、混合内容等功能
     *
     * @param useCache false 时不用缓存，每次从网络加载
     */
    public static void setFullFunctionForWebView(Context context, WebView webView, boolean useCache) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // LOAD_DEFAULT lets normal HTTP cache rules decide; LOAD_NO_CACHE always loads from the
        // network.
        settings.setCacheMode(useCache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }
}
