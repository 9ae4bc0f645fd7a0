/*
 * Acts as the page script of a QuanWebView: it calls the "_dsbridge" JavaScript interface by
 * reflection to load, show and hide a feed ad. It then checks the banner that appears in the web
 * view's FeedAdContainerView and the callback JavaScript sent back. A dynamic proxy stands in for
 * the WebCallback, so the bridge's ad calls reach that container.
 */
package com.obraren.vipgift.business.web.feed_display_support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.view.FeedAdContainerView;
import com.obraren.vipgift.business.view.QuanWebView;
import com.obraren.vipgift.business.web.WebCallbackHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 网页经 QuanWebView 的脚本接口要信息流广告：加载、按页面坐标显示、隐藏，状态回调给页面
 */
@RunWith(RobolectricTestRunner.class)
public class FeedAdFromPageTest {

    @Test
    public void pageLoadsShowsAndHidesAFeedAdAtItsPosition() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuanWebView quanWebView = new QuanWebView(activity);
        activity.setContentView(quanWebView);
        FeedAdContainerView layer = quanWebView.getFeedAdContainer();
        // The proxy returns layer for getFeedAdContainer and null for every other method.
        quanWebView.initWebViewInterface((WebCallbackHost.WebCallback) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{WebCallbackHost.WebCallback.class},
                (proxy, method, args) -> method.getName().equals("getFeedAdContainer") ? layer : null));

        // position names the ad, width is its size in the page, and callback is the page function
        // the status is reported to.
        pageCalls(quanWebView, "loadFeedAd", "{\"position\":\"101\",\"width\":300,\"callback\":\"onFeedAd\"}");
        String lastAnswer = shadowOf(quanWebView.getWebView()).getLastEvaluatedJavascript();
        // The status sits in a JSON string passed to onFeedAd, so its quotes appear escaped in the
        // evaluated script.
        assertTrue(lastAnswer, lastAnswer.startsWith("onFeedAd(") && lastAnswer.contains("\\\"status\\\":9"));
        // The banner is taken as the container's last child. Its first child shows "AD " plus the
        // position, and it stays invisible until shown.
        ViewGroup banner = (ViewGroup) layer.getChildAt(layer.getChildCount() - 1);
        assertEquals("AD 101", ((TextView) banner.getChildAt(0)).getText().toString());
        assertEquals(View.INVISIBLE, banner.getVisibility());

        pageCalls(quanWebView, "showFeedAd", "{\"position\":\"101\",\"x\":10,\"y\":20,\"showMask\":true}");
        assertEquals(View.VISIBLE, banner.getVisibility());
        // translationY minus the container's top in the window equals the page's y of 20 dp in
        // pixels.
        assertEquals(ScreenUtils2.dip2px(20), (int) banner.getTranslationY() - containerTop(layer));

        pageCalls(quanWebView, "hideFeedAd", "{\"position\":\"101\"}");
        assertEquals(View.INVISIBLE, banner.getVisibility());
    }

    /**
     * Returns the layer's y offset in its window, in pixels.
     */
    private static int containerTop(View layer) {
        int[] location = new int[2];
        layer.getLocationInWindow(location);
        return location[1];
    }

    /** What the page's script does: _dsbridge.call(method, json). */
    private static void pageCalls(QuanWebView quanWebView, String method, String json) throws Exception {
        // Reads the object registered as "_dsbridge" from the shadow WebView and calls its
        // call(method, json) by reflection. setAccessible allows the call even when that object's
        // class is not public. Idling afterwards runs any work the bridge posts to the main
        // thread.
        Object bridge = shadowOf(quanWebView.getWebView()).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, method, json);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
