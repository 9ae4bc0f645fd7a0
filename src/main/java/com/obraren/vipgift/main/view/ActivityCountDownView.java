/*
 * Draws an event countdown aligned to the right edge: days, hours, minutes and seconds in white
 * rounded boxes with unit labels between them, or an expired message when all four are zero.
 * show(String) turns an end time into those four fields using the server clock. show(int...)
 * stores the fields and schedules a handler tick every second; each tick decrements the time and
 * reschedules until it reaches zero, then notifies the finish listener. Drawing waits until
 * onSizeChanged has set the size, the box rectangle and the baseline. Detaching stops the ticks,
 * and reattaching recomputes from the saved end time, so the display catches up with the real
 * remaining time.
 */
package com.obraren.vipgift.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.ServiceTimeManager;

import java.util.Date;

public class ActivityCountDownView extends View {

    private TextPaint textPaint;

    private Paint bgPaint;

    private RectF boxRect;

    /**
     * Width of each number box in pixels (16dp); every box has the view's full height.
     */
    private int boxWidth;

    private int boxGap;

    private int boxRadius;

    /**
     * Y coordinate that centres one line of text vertically in the view.
     */
    private float textBaseline;

    /**
     * Remaining time currently drawn; days is capped at 99 when it is derived from an end time.
     */
    private int days;
    private int hours;
    private int minutes;
    private int seconds;

    private int viewHeight;

    private int viewWidth;

    /**
     * Set once a non-zero size is known; onDraw draws nothing before that.
     */
    private boolean ready;

    private final int msgTick = 1;

    /**
     * Kept so onAttachedToWindow can recompute the countdown; hide clears it.
     */
    private String endTime = null;

    private CountDownView.FinishListener finishListener;

    /**
     * Handler bound to the looper of the thread that creates the view; each msgTick message
     * advances the countdown by one second.
     */
    Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
        if (msg.what == msgTick) {
            tick();
        }
        super.handleMessage(msg);
    }
};


    public ActivityCountDownView(Context context) {
        super(context);
        initPaints();
    }

    public ActivityCountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ActivityCountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        // A 16dp default that onSizeChanged replaces with the real height.
        viewHeight = ScreenUtils2.dip2px(16f);
        boxWidth = ScreenUtils2.dip2px(16f);
        boxGap = ScreenUtils2.dip2px(2.35f);
        boxRadius = ScreenUtils2.dip2px(0.77f);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenUtils2.sp2px(12.5f));
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h > 0 && w > 0) {
            viewHeight = h;
            viewWidth = w;
            boxRect = new RectF();
            boxRect.set(0, 0, boxWidth, viewHeight);
            // ascent is negative, so with a height of 48, ascent -12 and descent 3 the baseline is
            // 24 + 4.5 = 28.5. viewHeight / 2 is integer division.
            textBaseline = viewHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
            ready = true;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ready) {
            return;
        }
        // All zero: only the expired text is drawn, right-aligned.
        if (days == 0 && hours == 0 && minutes == 0 && seconds == 0) {
            textPaint.setColor(Color.WHITE);
            String txt = "活动已过期";
            float w = textPaint.measureText(txt);
            canvas.drawText(txt, viewWidth - w, textBaseline, textPaint);
        } else {
            // currRight is the distance from the right edge and grows as items are placed right to
            // left: trailing label, seconds box, "分", minutes box, "时", hours box, "天", days box.
            int currRight = 0;
            textPaint.setColor(Color.WHITE);
            String txt = "过期";
            float w = textPaint.measureText(txt);
            currRight += w;
            canvas.drawText(txt, viewWidth - currRight, textBaseline, textPaint);

            // Each step moves left by one gap plus one box width; the box then spans boxWidth
            // pixels from that point.
            currRight += boxGap + boxWidth;
            boxRect.left = viewWidth - currRight;
            boxRect.right = boxRect.left + boxWidth;
            canvas.drawRoundRect(boxRect, boxRadius, boxRadius, bgPaint);
            textPaint.setColor(0xfffc464c);
            txt = String.valueOf(seconds);
            // Centres the number inside its box: box left plus half of (box width minus text
            // width).
            canvas.drawText(txt, viewWidth - currRight + (boxWidth - textPaint.measureText(txt)) / 2, textBaseline, textPaint);
            currRight += boxGap + textPaint.measureText("分");
            textPaint.setColor(Color.WHITE);
            canvas.drawText("分", viewWidth - currRight, textBaseline, textPaint);
            currRight += boxGap + boxWidth;
            boxRect.left = viewWidth - currRight;
            boxRect.right = boxRect.left + boxWidth;
            canvas.drawRoundRect(boxRect, boxRadius, boxRadius, bgPaint);
            textPaint.setColor(0xfffc464c);
            txt = String.valueOf(minutes);
            canvas.drawText(txt, viewWidth - currRight + (boxWidth - textPaint.measureText(txt)) / 2, textBaseline, textPaint);
            currRight += boxGap + textPaint.measureText("时");
            textPaint.setColor(Color.WHITE);
            canvas.drawText("时", viewWidth - currRight, textBaseline, textPaint);
            currRight += boxGap + boxWidth;
            boxRect.left = viewWidth - currRight;
            boxRect.right = boxRect.left + boxWidth;
            canvas.drawRoundRect(boxRect, boxRadius, boxRadius, bgPaint);
            textPaint.setColor(0xfffc464c);
            txt = String.valueOf(hours);
            canvas.drawText(txt, viewWidth - currRight + (boxWidth - textPaint.measureText(txt)) / 2, textBaseline, textPaint);
            currRight += boxGap + textPaint.measureText("天");
            textPaint.setColor(Color.WHITE);
            canvas.drawText("天", viewWidth - currRight, textBaseline, textPaint);
            currRight += boxGap + boxWidth;
            boxRect.left = viewWidth - currRight;
            boxRect.right = boxRect.left + boxWidth;
            canvas.drawRoundRect(boxRect, boxRadius, boxRadius, bgPaint);
            textPaint.setColor(0xfffc464c);
            txt = String.valueOf(days);
            canvas.drawText(txt, viewWidth - currRight + (boxWidth - textPaint.measureText(txt)) / 2, textBaseline, textPaint);
        }
    }

    /**
     * 显示倒计时
     */
    public void show(String endTime) {
        this.endTime = endTime;
        Date date = DateUtils.strToDate(endTime);
        // Remaining milliseconds are measured against the server time and then turned into whole
        // seconds. For example, 90061 s gives 1 s, 1501 min, 1 min, 25 h, 1 h and 1 day.
        long leftTime = date.getTime() - ServiceTimeManager.getInstance().getServiceTime();
        leftTime = leftTime / 1000;
        if (leftTime <= 0) {
            show(0, 0, 0, 0);
        } else {
            int seconds = (int) (leftTime % 60);
            leftTime = leftTime / 60;
            int minutes = (int) (leftTime % 60);
            leftTime = leftTime / 60;
            int hours = (int) (leftTime % 24);
            // The day count is capped at 99, so 150 days are shown as 99.
            int days = (int) Math.min(99L, leftTime / 24);
            show(days, hours, minutes, seconds);
        }
    }

    public void show(int days, int hours, int minutes, int seconds) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;
        // If every value is zero or negative, ticking stops and the listener fires at once.
        // Otherwise any pending tick is removed before a new one is queued, so calling show
        // repeatedly never runs two ticks per second.
        if (this.days <= 0 && this.hours <= 0 && this.minutes <= 0 && this.seconds <= 0) {
            handler.removeMessages(msgTick);
            if (finishListener != null) {
                finishListener.finished();
            }
        } else {
            handler.removeMessages(msgTick);
            handler.sendEmptyMessageDelayed(msgTick, 1000); //每秒tick一次
        }
        invalidate();
    }

    /**
     * Stops ticking and forgets the end time so a later reattach does not restart the countdown;
     * the last values stay on screen.
     */
    public void hide() {
        handler.removeMessages(msgTick);
        endTime = null;
    }

    /**
     * Borrows down the units: seconds below 0 become 59 and take one minute, minutes become 59 and
     * take one hour, hours become 23 and take one day. For example, 1d 0:0:0 becomes 0d 23:59:59.
     */
    private void tick() {
        seconds--;
        if (seconds < 0) {
            minutes--;
            seconds = 59;
            if (minutes < 0) {
                minutes = 59;
                hours--;
                if (hours < 0) {
                    days--;
                    hours = 23;
                }
            }
        }

        invalidate();
        // Ends only on an exact zero, calling the listener once and queuing no further tick.
        if (days == 0 && hours == 0 && minutes == 0 && seconds == 0) {
            handler.removeMessages(msgTick);
            if (finishListener != null) {
                finishListener.finished();
            }
        } else {
            handler.sendEmptyMessageDelayed(msgTick, 1000);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeMessages(msgTick);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Rebuilds the fields from the saved end time, so the time spent detached is accounted
        // for.
        if (endTime != null) {
            show(endTime);
        }
    }
    public void setFinishListener(CountDownView.FinishListener l) {
        finishListener = l;
    }

    public interface CountDownFinishListener {
        void finished();
    }


}
