// Stand-in for the Youzan SDK's YouzanBrowser (a shop page host on X5): the X5 WebView stand-in, so
// Android's WebView. A synced shop token is set as the shop's cookie on the page's host and the page is
// loaded again. The shop page's script talks to the app through the object "YouzanJsBridge":
// postMessage('{"type":"auth","needLogin":true}') or '{"type":"paymentFinished","status":1}' reaches the
// subscribed AbsAuthEvent / AbsPaymentFinishedEvent on the main thread. No file choice is ever pending.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsPaymentFinishedEvent;
import com.youzan.androidsdk.event.Event;
import com.youzan.androidsdk.model.trade.TradePayFinishedModel;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {
    private final List<Event> events = new ArrayList<>();

    public YouzanBrowser(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "YouzanJsBridge");
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, "YouzanJsBridge");
    }

    public void subscribe(Event event) {
        events.add(event);
    }

    /** A message of the shop page's script, handed to the events subscribed for its type. */
    @JavascriptInterface
    public void postMessage(String message) {
        final JSONObject json = JSON.parseObject(message);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Event event : new ArrayList<>(events)) {
                if (event instanceof AbsAuthEvent && "auth".equals(json.getString("type"))) {
                    ((AbsAuthEvent) event).call(getContext(), json.getBooleanValue("needLogin"));
                } else if (event instanceof AbsPaymentFinishedEvent && "paymentFinished".equals(json.getString("type"))) {
                    ((AbsPaymentFinishedEvent) event).call(getContext(), json.toJavaObject(TradePayFinishedModel.class));
                }
            }
        });
    }

    public void sync(YouzanToken token) {
        YouzanSDK.sync(getContext(), token);
        String url = getUrl();
        if (url != null && !TextUtils.isEmpty(token.getCookieKey())) {
            CookieManager.getInstance().setCookie(Uri.parse(url).getHost(), token.getCookieKey() + "=" + token.getCookieValue());
            reload();
        }
    }

    /** Tells the page that nobody signed in; the stand-in page waits as it is. */
    public void syncNot() {
    }

    public boolean pageGoBack() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    public boolean receiveFile(int requestCode, Intent data) {
        return false;
    }
}
