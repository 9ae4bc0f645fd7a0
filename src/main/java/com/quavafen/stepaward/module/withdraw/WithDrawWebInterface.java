/*
 * Exposes withdrawal actions to scripts in the web page. Each method marked @JavascriptInterface
 * is called from the page, reads its arguments from a JSONObject and forwards them to the
 * WithdrawPage held as the container. Calls that change the screen are posted to the UI thread,
 * because bridge methods run on a background thread. Inside the posted task the container is read
 * again and checked with instanceof, so a cleared or non-withdraw container is skipped.
 * getWithdrawSuccessParams is the only method here that returns a value to the page, and it does
 * so on the calling thread.
 */
package com.quavafen.stepaward.module.withdraw;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.Keep;

import com.obraren.sceneadsdk.thread.ThreadUtils;
import com.obraren.sceneadsdk.web.SceneSdkBaseWebInterface;
import com.obraren.sceneadsdk.web.SceneSdkContainer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现页面的Web接口类
 *
 */
@Keep
public class WithDrawWebInterface extends SceneSdkBaseWebInterface {

    public WithDrawWebInterface(Context context, WebView webView, WithdrawPage withdrawPage) {
        super(context, webView, withdrawPage);
    }

    @Override
    @JavascriptInterface
    public void launchSceneSdkPage(JSONObject params) throws JSONException {
        super.launchSceneSdkPage(params);
    }

    @Override
    @JavascriptInterface
    public void close(JSONObject params) throws JSONException {
        super.close(params);
    }

    @JavascriptInterface
    public void login(JSONObject params) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                // The container is read when the task runs, not when it was posted, so a page that
                // went away in between fails the instanceof check (null never passes it) and
                // nothing is called.
                SceneSdkContainer container = containerReference.get();
                if (container instanceof WithdrawPage) {
                    ((WithdrawPage) container).login();
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void gotoSuccessPage(JSONObject params) {
        // A call without arguments is dropped before anything is posted.
        if (params == null) {
            return;
        }

        // Values are read on the bridge thread before posting, with defaults for missing keys:
        // {"amount":50} alone forwards amount 50, orderNo "" and time 0.
        int amount = params.optInt("amount", 0);
        String orderNo = params.optString("orderNo", "");
        long time = params.optLong("time", 0);
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                SceneSdkContainer container = containerReference.get();
                if (container instanceof WithdrawPage) {
                    ((WithdrawPage) container).gotoSuccessPage(amount, orderNo, time);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public String getWithdrawSuccessParams(JSONObject params) {
        SceneSdkContainer container = containerReference.get();
        // Answers directly on the bridge thread, since the string must be returned to the calling
        // script; null when no WithdrawPage is attached.
        return container instanceof WithdrawPage ? ((WithdrawPage) container).getWithdrawSuccessParams() : null;
    }

    @Override
    @JavascriptInterface
    public void enableOnResumeOnPause(JSONObject params) throws JSONException {
        super.enableOnResumeOnPause(params);
    }

    @JavascriptInterface
    public void callPhone(JSONObject params) {
        // A call without arguments is ignored.
        if (params == null) {
            return;
        }

        // A missing key yields an empty string, and that empty number is still forwarded.
        final String phoneNum = params.optString("phoneNum");
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                SceneSdkContainer container = containerReference.get();
                if (container instanceof WithdrawPage) {
                    ((WithdrawPage) container).callPhone(phoneNum);
                }
            }
        }, false);
    }

    @JavascriptInterface
    public void gotoSignPage(JSONObject params) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                SceneSdkContainer container = containerReference.get();
                if (container instanceof WithdrawPage) {
                    ((WithdrawPage) container).gotoSignPage();
                }
            }
        }, false);
    }
}
