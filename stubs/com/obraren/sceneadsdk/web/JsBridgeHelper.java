// Stand-in for SceneAdSdk's JsBridgeHelper: runs script in a page on the main thread.
package com.obraren.sceneadsdk.web;

import android.webkit.WebView;

import com.obraren.sceneadsdk.thread.ThreadUtils;

public class JsBridgeHelper {
    public static void evaluateJavascript(WebView webView, String script) {
        if (webView == null || script == null) {
            return;
        }
        ThreadUtils.runInUIThread(() -> webView.evaluateJavascript(script, null), true);
    }
}
