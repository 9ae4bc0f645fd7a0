// Stand-in for the Youzan SDK's YouzanBrowser (a shop page host on X5): the X5 WebView stand-in, so
// Android's WebView. A synced shop token is set as the shop's cookie on the page's host and the page is
// loaded again. The shop's own script bridge is not rebuilt, so the subscribed events are kept but never
// called, and no file choice is ever pending.
package com.youzan.androidsdkx5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.CookieManager;

import com.tencent.smtt.sdk.WebView;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.event.Event;

import java.util.ArrayList;
import java.util.List;

public class YouzanBrowser extends WebView {
    private final List<Event> events = new ArrayList<>();

    public YouzanBrowser(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }

    public YouzanBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
    }

    public void subscribe(Event event) {
        events.add(event);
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
