// Stand-in for SceneAdSdk's SceneSdkBaseWebInterface: the calls an SDK web page makes on its container.
package com.obraren.sceneadsdk.web;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.obraren.sceneadsdk.launch.SceneAdLauncher;
import com.obraren.sceneadsdk.thread.ThreadUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class SceneSdkBaseWebInterface {
    protected final Context context;
    protected final WeakReference<WebView> webViewReference;
    protected final WeakReference<SceneSdkContainer> containerReference;

    public SceneSdkBaseWebInterface(Context context, WebView webView, SceneSdkContainer container) {
        this.context = context;
        this.webViewReference = new WeakReference<>(webView);
        this.containerReference = new WeakReference<>(container);
    }

    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject params) throws JSONException {
        if (params != null) {
            SceneAdLauncher.launch(context, params.toString());
        }
    }

    @JavascriptInterface
    public void close(JSONObject params) throws JSONException {
        ThreadUtils.runInUIThread(() -> {
            SceneSdkContainer container = containerReference.get();
            if (container != null) {
                container.close();
            }
        }, false);
    }

    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject params) throws JSONException {
        final boolean enable = params != null && params.optBoolean("isEnable");
        ThreadUtils.runInUIThread(() -> {
            SceneSdkContainer container = containerReference.get();
            if (container != null) {
                container.enableOnResumeOnPause(enable);
            }
        }, false);
    }
}
