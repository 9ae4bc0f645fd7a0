// Part of the SceneAdSdk stand-in: the web view inside SceneSdkWebView, a DSBridge view whose page calls
// one JavaScript interface object.
package com.obraren.sceneadsdk.web;

import android.content.Context;

import wendu.dsbridge.DWebView;

public class ContentWebView extends DWebView {
    public ContentWebView(Context context) {
        super(context);
    }

    public void setJavascriptInterface(Object javascriptInterface) {
        addJavascriptObject(javascriptInterface, null);
    }
}
