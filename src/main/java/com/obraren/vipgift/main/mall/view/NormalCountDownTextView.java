/*
 * Shows the time left until an end timestamp as text: "已失效" once it has passed, "剩余 HH:MM:SS"
 * ticking each second when at most a day remains, or a whole-day count otherwise. countDownEndTime
 * computes the remaining seconds against ServiceTimeManager's time and seeds the hour, minute and
 * second fields. A Handler message then calls computeTime every 1000ms, which decrements those
 * fields and reschedules itself until they reach zero. Detaching cancels the pending tick, and
 * attaching recomputes from the stored end time.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.obraren.vipgift.base.utils.ServiceTimeManager;

/**
 * 普通的倒计时控件
 */

public class NormalCountDownTextView extends AppCompatTextView {

    private final int HANDLER_MAG_COUPON_COUNT_DOWN = 1;

    private int mHour;
    private int mMinute;
    private int mSecond;

    //结束时间 毫秒
    private long mEndTime;

    public NormalCountDownTextView(Context context) {
        this(context,null);
    }

    public NormalCountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs ,0);
    }

    public NormalCountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void countDownEndTime(long sysytemEndTime){
        mEndTime = sysytemEndTime;
        // The difference is in milliseconds, so /1000 gives whole seconds and drops any fraction.
        // For example, 3,725,000 ms left gives 3725 s, split into 1 h, 2 min and 5 s and shown as
        // "剩余 01:02:05".
        long goodsDetailEndTime = (sysytemEndTime - ServiceTimeManager.getInstance().getServiceTime())/1000;
        if(goodsDetailEndTime <= 0){
            showCouponResidueTime(0,0,0);
            setText("已失效");
        } else if(goodsDetailEndTime <= 86400){ //一天
            int s = (int) (goodsDetailEndTime % 60);
            goodsDetailEndTime /= 60;
            int m = (int) (goodsDetailEndTime % 60);
            goodsDetailEndTime /= 60;
            int h = (int) (goodsDetailEndTime);
            showCouponResidueTime(h,m,s);
        } else {
            // Cancels any running tick so it cannot overwrite the day text; 200,000 s left shows
            // "2天后过期" because the division truncates.
            mHandler.removeMessages(HANDLER_MAG_COUPON_COUNT_DOWN);
            setText(goodsDetailEndTime / (60*60*24) + "天后过期");
        }
    }

    private void showCouponResidueTime(int hour,int minute,int second) {
        this.mHour = hour;
        this.mMinute = minute;
        this.mSecond = second;

        // An all-zero start schedules nothing; the caller sets the expired text.
        if (mHour <= 0 && mMinute <= 0 && mSecond <= 0) {
            mHandler.removeMessages(HANDLER_MAG_COUPON_COUNT_DOWN);
        } else {
            // Removing first keeps only one pending tick even when this runs again while counting.
            mHandler.removeMessages(HANDLER_MAG_COUPON_COUNT_DOWN);
            mHandler.sendEmptyMessageDelayed(HANDLER_MAG_COUPON_COUNT_DOWN, (long) 1000);
            // Single-digit values get a leading zero; hours seeded here are at most 24, so two
            // digits suffice.
            setText("剩余 "
                    + (String.valueOf(mHour).length() == 2 ? mHour : "0" + mHour )
                    + ":"
                    + (String.valueOf(mMinute).length() == 2 ? mMinute : "0" + mMinute) + ":"
                    + (String.valueOf(mSecond).length() == 2 ? mSecond : "0" + mSecond));
        }
    }

    /**
     * Built with the looper of the thread that constructs the view, so ticks run on that thread
     * and can set the text directly.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_MAG_COUPON_COUNT_DOWN: {
                    computeTime();
                    break;
                }
            }

            super.handleMessage(msg);
        }
    };


    private void computeTime() {
        mSecond--;
        // Borrows across fields, so 01:00:00 becomes 00:59:59; counting stops at 00:00:00 before
        // hours could go below zero.
        if (mSecond < 0) {
            mMinute--;
            mSecond = 59;
            if (mMinute < 0) {
                mMinute = 59;
                mHour--;
            }
        }

        // Reaching zero shows the expired text and sends no further tick, which ends the loop.
        if (mHour == 0 && mMinute == 0 && mSecond == 0) {
            mHandler.removeMessages(HANDLER_MAG_COUPON_COUNT_DOWN);
            setText("已失效");
        } else {
            setText("剩余 "
                    + (String.valueOf(mHour).length() == 2 ? mHour : "0" + mHour )
                    + ":"
                    + (String.valueOf(mMinute).length() == 2 ? mMinute : "0" + mMinute) + ":"
                    + (String.valueOf(mSecond).length() == 2 ? mSecond : "0" + mSecond));
            mHandler.sendEmptyMessageDelayed(HANDLER_MAG_COUPON_COUNT_DOWN, 1000);

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mHandler != null){
            // Stops ticking while off screen, so no messages stay queued for a detached view.
            mHandler.removeMessages(HANDLER_MAG_COUPON_COUNT_DOWN);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(mHandler != null){
            // Recomputes from the stored end time instead of resuming the frozen fields, so the
            // display catches up with the time passed while detached.
            countDownEndTime(mEndTime);
        }
    }
}
