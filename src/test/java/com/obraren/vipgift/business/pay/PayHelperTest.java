/*
 * Drives PayHelper's WeChat and Alipay entry points in a Robolectric activity and collects their
 * results. Results arrive through the callback list, and for Alipay also as PayResultEvent on the
 * default EventBus. The WeChat result is read right after the call. The Alipay result is awaited
 * while the main looper is idled.
 */
package com.obraren.vipgift.business.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.Pair;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * 两种支付都走替身：没有装微信时不付款，支付宝替身答“取消”，结果都不是成功
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayHelperTest {

    /**
     * Filled by the EventBus subscriber below while this test object is registered.
     */
    private final List<PayResultEvent> events = new ArrayList<>();

    @Subscribe
    public void onPayResult(PayResultEvent event) {
        events.add(event);
    }

    @Test
    public void wechatWithoutTheAppAndAlipayStandInBothAnswerUnpaid() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Pair<Integer, String>> results = new ArrayList<>();
        AppWXPayBean bean = new AppWXPayBean();
        // Only appId is set. Reading results.get(0) on the next line relies on the WeChat callback
        // having already run.
        bean.appId = "wx_test";
        PayHelper.handleWXPay(activity, bean, results::add);
        assertEquals(PayResultEvent.ResultCode.PAY_UNKONN, (int) results.get(0).first);

        // Registered only around the Alipay call, and unregistered in finally so this object gets
        // no events from later tests.
        EventBus.getDefault().register(this);
        try {
            PayHelper.handleAliPay(activity, "order", results::add);
            long deadline = System.currentTimeMillis() + 5000;
            // Each pass sleeps 20 ms and idles the main looper so posted results run, for up to 5
            // s or until the second result arrives.
            while (results.size() < 2 && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(PayResultEvent.ResultCode.PAY_CANCEL, (int) results.get(1).first);
        // The same cancel code reaches the EventBus subscriber. A null raw result maps to
        // PAY_FAIL.
        assertEquals(PayResultEvent.ResultCode.PAY_CANCEL, events.get(0).resultCode);
        assertEquals(PayResultEvent.ResultCode.PAY_FAIL, (int) PayHelper.handlerAliPayResult(null).first);
    }
}
