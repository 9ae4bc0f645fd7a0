/*
 * Draws a horizontally centered countdown (a fixed label followed by HH:MM:SS) and advances it
 * with a Handler that ticks once a second. show(String) converts an end time into hours, minutes
 * and seconds left against the server clock. show(int,int,int) stores them and schedules the next
 * tick, and tick decrements with borrow until zero, where the FinishListener is told. Detaching
 * cancels pending ticks. Reattaching recomputes from the stored end time instead of resuming the
 * old counters, and hide stops ticking and forgets that end time.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.ServiceTimeManager;

/**
 * className: ActivityCountDownView
 * package:   com.obraren.vipgift.main.home.view
 * describe:  活动倒计时View
 * <p>
 */
public class ActivityCountDownView extends View {

    private TextPaint textPaint;
    private float textBaseline;

    private int hours;
    private int minutes;
    private int seconds;

    private FinishListener finishListener;

    /**
     * A final field with a constant value, so it can serve as the case label in the handler's
     * switch.
     */
    private final int tickMessage = 1;

    /**
     * End time kept so onAttachedToWindow can restart the countdown; null means there is nothing
     * to restore.
     */
    private String countdownTarget = null;


    public ActivityCountDownView(Context context) {
        super(context);
        initPaint();
    }

    public ActivityCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public ActivityCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenUtils2.sp2px(10));
        textPaint.setColor(0xFF999999);
        // Centers text vertically in an 11dp-high box: half the height minus the midpoint of
        // ascent and descent, where ascent is negative.
        textBaseline = ScreenUtils2.dip2px(11) / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
    }

    /**
     * Replaces both the text size and the box height used for centering. The size must be set
     * first because the baseline reads the new font metrics.
     */
    public void setSize(int height, int textSize) {
        textPaint.setTextSize(textSize);
        textBaseline = height / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String labelText = "距离开场还有";
        // Each field is zero-padded to two digits, so 5h 3m 9s shows as 05:03:09. show(String)
        // caps hours at 99, so from that path they stay two digits.
        String timeText = (hours < 10 ? "0" + String.valueOf(hours) : String.valueOf(hours)) +
                ":" + (minutes < 10 ? "0" + String.valueOf(minutes) : String.valueOf(minutes)) +
                ":" + (seconds < 10 ? "0" + String.valueOf(seconds) : String.valueOf(seconds));
        String text = labelText + timeText;

        canvas.drawText(text, (getWidth() - textPaint.measureText(text)) / 2, textBaseline, textPaint);
    }

    /**
     * 显示倒计时时间
     *
     * @param endTime 结束时间
     */
    public void show(String endTime) {
        this.countdownTarget = endTime;
        long endTimeMillis = DateUtils.strToDate(endTime).getTime();

        // Whole seconds left, truncated. For example, 3725 s gives 1h 2m 5s. Over 99 hours the
        // hours show as 99, while minutes and seconds still come from the full count.
        long seconds = (endTimeMillis - ServiceTimeManager.getInstance().getServiceTime()) / 1000;
        if (seconds <= 0L) {
            show(0, 0, 0);
        } else {
            int second = (int) (seconds % 60);
            int minutes = (int) ((seconds / 60) % 60);
            int hours = (int) Math.min(99, ((seconds / 60) / 60));
            show(hours, minutes, second);
        }
    }


    /**
     * 显示剩余时间
     *
     * @param hours   剩余小时数
     * @param minutes 剩余分钟数
     * @param seconds 剩余秒数
     */
    public void show(int hours, int minutes, int seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        // A zero or negative time stops ticking and fires the listener at once. Otherwise any
        // pending tick is removed before scheduling, so repeated show calls never run two tick
        // chains.
        if (hours <= 0 && minutes <= 0 && seconds <= 0) {
            handler.removeMessages(tickMessage);
            if (finishListener != null) {
                finishListener.finished();
            }
        } else {
            handler.removeMessages(tickMessage);
            handler.sendEmptyMessageDelayed(tickMessage, 1000);
        }

        invalidate();
        // The view becomes visible in both branches, so a finished countdown stays on screen until
        // hide is called.
        setVisibility(VISIBLE);
    }

    public void hide() {
        handler.removeMessages(tickMessage);
        setVisibility(INVISIBLE);
        countdownTarget = null;
    }

    /**
     * Counts down with borrow: from 1:00:00, seconds goes to -1 and wraps to 59, minutes wraps to
     * 59 and hours drops to 0, giving 0:59:59. Reaching exactly 0:00:00 ends the chain and
     * notifies the listener; any other value queues the next tick one second later.
     */
    private void tick() {
        seconds--;
        if (seconds < 0) {
            seconds = 59;
            minutes--;
            if (minutes < 0) {
                minutes = 59;
                hours--;
            }
        }
        invalidate();
        if (hours == 0 && minutes == 0 && seconds == 0) {
            handler.removeMessages(tickMessage);
            if (finishListener != null) {
                finishListener.finished();
            }
        } else {
            handler.sendEmptyMessageDelayed(tickMessage, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeMessages(tickMessage);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recomputes from the server clock, because ticks were cancelled while the view was
        // detached.
        if (countdownTarget != null) {
            show(countdownTarget);
        }
    }

    /**
     * A no-argument Handler uses the looper of the thread that constructs the view, so tick and
     * invalidate run on that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case tickMessage:
                    tick();
                    break;
            }

            super.handleMessage(msg);
        }
    };

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface FinishListener {
        void finished();
    }


}
