/*
 * Checks two countdown views against ServiceTimeManager's server time.
 * ProductDetailZeroCountDownView, used through its NormalCountDownTextView type, prints hours,
 * minutes and seconds within a day and steps down one second per idled looper second; beyond a day
 * it prints days. ProductZeroBuyCountDownView prints the time left in the same format and calls
 * its callback once the end time has passed.
 */
package com.obraren.vipgift.main.mall.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.obraren.vipgift.base.utils.ServiceTimeManager;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 商品详情的倒计时按服务器时间计算：一天内显示时分秒并逐秒走，超过一天显示天数；0元购资格到时回调结束
 */
@RunWith(RobolectricTestRunner.class)
public class CountDownViewsTest {

    @Test
    public void activityCountdownShowsHmsWithinADayAndTicksThenDaysBeyond() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        long now = ServiceTimeManager.getInstance().getServiceTime();
        NormalCountDownTextView view = new ProductDetailZeroCountDownView(activity);

        // 3,725,500 ms is 1 h 2 min 5.5 s; the half second is dropped, giving 01:02:05.
        view.countDownEndTime(now + 3725_500L);
        assertEquals("剩余 01:02:05", view.getText().toString());
        // Idling one second on the main looper runs one tick, so the display drops to 01:02:04.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("剩余 01:02:04", view.getText().toString());

        // 90,000,000 ms is 25 h, more than a day, so whole days are shown: 1.
        view.countDownEndTime(now + 90_000_000L);
        assertEquals("1天后过期", view.getText().toString());
    }

    @Test
    public void zeroBuyCountdownEndsWithItsCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProductZeroBuyCountDownView view = new ProductZeroBuyCountDownView(activity);
        AtomicInteger finished = new AtomicInteger();
        view.setCountDownCallBack(finished::incrementAndGet);

        // 3,600,500 ms is 1 h and half a second, shown as 01:00:00, and the callback has not yet
        // run.
        view.countDownEndTime(ServiceTimeManager.getInstance().getServiceTime() + 3_600_500L);
        assertEquals("01:00:00后失效", view.getText().toString());
        assertEquals(0, finished.get());

        // An end time one second in the past shows all zeros and runs the callback exactly once.
        view.countDownEndTime(ServiceTimeManager.getInstance().getServiceTime() - 1_000L);
        assertEquals("00:00:00后失效", view.getText().toString());
        assertEquals(1, finished.get());
    }
}
