/*
 * Adds only the two standard View constructors to DWebView; all script bridging comes from
 * DWebView itself.
 */
package com.obraren.vipgift.base.view;

import android.content.Context;
import android.util.AttributeSet;

import wendu.dsbridge.DWebView;

/**
 * 商城网页的 WebView：DSBridge 的 DWebView，页面脚本可调用加入的接口对象（参数为 JSON 对象）
 */
public class BaseWebView extends DWebView {

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
