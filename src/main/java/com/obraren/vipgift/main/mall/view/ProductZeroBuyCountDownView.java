/*
 * Text countdown to an end time measured by ServiceTimeManager's server clock rather than the
 * device clock. countDownEndTime stores the end and runs update, which redraws the text and
 * re-posts itself every second on the main thread. At zero it shows 00:00:00 and calls onFinish
 * once, with no further tick. Detaching removes the pending tick.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.obraren.vipgift.base.utils.ServiceTimeManager;

import java.util.Locale;

/**
 * 0元购资格倒计时（"时:分:秒后失效"），按服务器时间每秒刷新，到时回调 onFinish
 */
public class ProductZeroBuyCountDownView extends AppCompatTextView {

    public interface CountDownCallBack {
        void onFinish();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance, so removeCallbacks can always cancel the pending tick.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            update();
        }
    };
    private long mEndTime;
    private CountDownCallBack mCountDownCallBack;

    public ProductZeroBuyCountDownView(Context context) {
        super(context);
    }

    public ProductZeroBuyCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountDownCallBack(CountDownCallBack countDownCallBack) {
        mCountDownCallBack = countDownCallBack;
    }

    /**
     * @param endTime 结束时间，毫秒
     */
    public void countDownEndTime(long endTime) {
        // Calling again replaces the end time; update cancels the old tick, so ticks never stack.
        mEndTime = endTime;
        update();
    }

    private void update() {
        // Cleared first so that each path below leaves at most one tick pending.
        mHandler.removeCallbacks(mTick);
        // Integer division drops the milliseconds, e.g. 3,725,400 ms left gives 3725 s; anything
        // under one second counts as finished.
        long seconds = (mEndTime - ServiceTimeManager.getInstance().getServiceTime()) / 1000;
        if (seconds <= 0) {
            setText(String.format(Locale.CHINA, "%02d:%02d:%02d后失效", 0, 0, 0));
            if (mCountDownCallBack != null) {
                mCountDownCallBack.onFinish();
            }
            return;
        }
        // 3725 s formats as 01:02:05. Hours are not wrapped at 24, so 90,000 s shows 25:00:00.
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d后失效", seconds / 3600, seconds / 60 % 60, seconds % 60));
        mHandler.postDelayed(mTick, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mTick);
    }
}
