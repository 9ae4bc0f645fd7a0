/*
 * Draws a fixed three-slot HH:MM:SS countdown, with each number on a grey rounded background and
 * grey separators between them. A Handler message calls tick to advance it once a second.
 * show(String) converts a target time into remaining seconds against server time. show(int, int,
 * int) stores the fields, restarts the single pending tick and calls the finish listener at zero.
 * Detaching removes the pending tick, reattaching recomputes the count from the stored target, and
 * hide clears that target.
 */
package com.obraren.vipgift.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ServiceTimeManager;
import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;

public class CountDownView extends View {
    /**
     * Pixel sizes converted from dp. The measured width is always three number slots plus two
     * separators, so 30 px slots and 12 px separators give 114 px.
     */
    private int viewHeight, numberWidth, totalWidth, intervalWidth;
    private TextPaint textPaint;
    private Paint bgPaint;
    private RectF bgRect;
    private int bgRadius;
    private float textBaseline;
    private final int messageWhat = 1;
    Handler handler;

    private int hour, minute, second;
    private String timeStr = null;


    private FinishListener finishListener;

    /**
     * bgRect spans one number slot from the origin and is reused for every slot because onDraw
     * translates the canvas between them. The baseline offset centers the text vertically within
     * viewHeight.
     */
    private void initPaint() {
        viewHeight = ScreenUtils2.dip2px(16);
        numberWidth = ScreenUtils2.dip2px(15);
        intervalWidth = ScreenUtils2.dip2px(6);
        bgRadius = ScreenUtils2.dip2px(1);
        totalWidth = numberWidth * 3 + intervalWidth * 2;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenUtils2.sp2px(10));
        textPaint.setColor(0xffffffff);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(0xff505050);

        bgRect = new RectF();
        bgRect.set(0, 0, numberWidth, viewHeight);

        textBaseline = viewHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
    }

    {
        // Created in an instance initializer, so it exists before any constructor body runs. The
        // no-argument Handler constructor binds it to the looper of the thread that builds the
        // view.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == messageWhat) {
                    tick();
                }
                super.handleMessage(msg);
            }
        };
    }

    public CountDownView(Context context) {
        super(context);
        initPaint();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Always asks for the fixed size, whatever the parent's specs are.
        setMeasuredDimension(totalWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String hourS = null;
        if (hour < 10) {
            hourS = "0" + String.valueOf(hour);
        } else {
            hourS = String.valueOf(hour);
        }
        canvas.drawRoundRect(bgRect, bgRadius, bgRadius, bgPaint);
        textPaint.setColor(0xffffffff);
        // x centers the text in its slot as half of the slot width minus the text width. The
        // following translate moves the origin on to the next slot.
        canvas.drawText(hourS, (numberWidth - textPaint.measureText(hourS)) / 2, textBaseline, textPaint);
        canvas.translate(numberWidth, 0);
        textPaint.setColor(0xff727272);
        canvas.drawText(":", (intervalWidth - textPaint.measureText(":")) / 2, textBaseline, textPaint);
        canvas.translate(intervalWidth, 0);

        String minuteS = null;
        if (minute < 10) {
            minuteS = "0" + String.valueOf(minute);
        } else {
            minuteS = String.valueOf(minute);
        }
        canvas.drawRoundRect(bgRect, bgRadius, bgRadius, bgPaint);
        textPaint.setColor(0xffffffff);
        canvas.drawText(minuteS, (numberWidth - textPaint.measureText(minuteS)) / 2, textBaseline, textPaint);
        canvas.translate(numberWidth, 0);
        textPaint.setColor(0xff727272);
        canvas.drawText(":", (intervalWidth - textPaint.measureText(":")) / 2, textBaseline, textPaint);
        canvas.translate(intervalWidth, 0);

        String secondS = null;
        if (second < 10) {
            secondS = "0" + String.valueOf(second);
        } else {
            secondS = String.valueOf(second);
        }
        canvas.drawRoundRect(bgRect, bgRadius, bgRadius, bgPaint);
        textPaint.setColor(0xffffffff);
        canvas.drawText(secondS, (numberWidth - textPaint.measureText(secondS)) / 2, textBaseline, textPaint);
    }

    /**
     * Remaining seconds by server time, a started second counting whole (the count ends at the
     * target, not up to a second before it, where a finish listener that shows the target again
     * would be called back at once). Hours are capped at 99, e.g. 90061 s shows 25:01:01.
     */
    public void show(String time) {
        timeStr = time;
        long targetTime = DateUtils.strToDate(time).getTime();
        long currentTime = ServiceTimeManager.getInstance().getServiceTime();
        long res = (targetTime - currentTime + 999) / 1000;

        // A target at or before server time shows 00:00:00 and calls the finish listener at once.
        if (res <= 0) {
            show(0, 0, 0);
        } else {
            int sec = (int) (res % 60);
            int minute = (int) ((res / 60) % 60);
            long hour = res / (60 * 60);
            show((int) Math.min(99, hour), minute, sec);
        }

    }

    /**
     * Any pending tick is removed before a new one is posted, so repeated calls never run two
     * chains. A zero count calls the finish listener instead of posting. This overload leaves
     * timeStr unchanged, so a reattach replays the last string target, if there is one.
     */
    public void show(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        if (hour <= 0 && minute <= 0 && second <= 0) {
            handler.removeMessages(messageWhat);
            if (this.finishListener != null) {
                this.finishListener.finished();
            }
        } else {
            handler.removeMessages(messageWhat);
            handler.sendEmptyMessageDelayed(messageWhat, 1000);
        }
        invalidate();
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        handler.removeMessages(messageWhat);
        setVisibility(View.INVISIBLE);
        // Clearing the target keeps a later reattach from restarting the count.
        timeStr = null;
    }

    private void tick() {
        // Decrements with borrow, so 01:00:00 becomes 00:59:59. Only an exact 00:00:00 stops the
        // chain and notifies the listener; otherwise it reposts itself one second later.
        second--;
        if (second < 0) {
            second = 59;
            minute--;
            if (minute < 0) {
                minute = 59;
                hour--;
            }
        }

        invalidate();
        if (hour == 0 && minute == 0 && second == 0) {
            handler.removeMessages(messageWhat);
            if (this.finishListener != null) {
                this.finishListener.finished();
            }
        } else {
            handler.sendEmptyMessageDelayed(messageWhat, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticking while the view is detached. The count is rebuilt from timeStr on reattach,
        // so seconds spent off screen do not still show as remaining.
        if (handler != null) {
            handler.removeMessages(messageWhat);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (timeStr != null) {
            show(timeStr);
        }
    }

    public void setFinishListener(FinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface FinishListener {
        void finished();
    }
}
