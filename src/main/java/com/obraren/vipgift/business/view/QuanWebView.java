package com.obraren.vipgift.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
public class QuanWebView extends WebView {

    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
