/*
 * Web view that installs the withdrawal bridge when given a page, and otherwise installs the base
 * bridge bound to the view itself.
 */
package com.quavafen.stepaward.module.withdraw;

import android.content.Context;
import android.util.AttributeSet;

import com.obraren.sceneadsdk.web.SceneSdkBaseWebInterface;
import com.obraren.sceneadsdk.web.SceneSdkContainer;
import com.obraren.sceneadsdk.web.SceneSdkWebView;

public class WithDrawWebView extends SceneSdkWebView {

    public WithDrawWebView(Context context) {
        super(context);
    }

    public WithDrawWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initWebViewInterface(SceneSdkContainer sceneSdkContainer) {
        // Nothing is installed until the inner content view exists.
        if (mContentWebView == null) {
            return;
        }

        if (sceneSdkContainer == null) {
            mWebAppInterface = new SceneSdkBaseWebInterface(getContext(), mContentWebView, this);
        } else {
            // A non-null container must implement WithdrawPage for this cast to succeed.
            mWebAppInterface = new WithDrawWebInterface(getContext(), mContentWebView, (WithdrawPage) sceneSdkContainer);
        }
        mContentWebView.setJavascriptInterface(mWebAppInterface);
    }
}
