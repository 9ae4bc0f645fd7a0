// Stand-in for Tencent X5's WebViewClient: the calls the X5 WebView stand-in hands on from Android's.
package com.tencent.smtt.sdk;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }
}
