/*
 * Draws a fixed-size countdown of three rounded blocks for hours, minutes and seconds, with colons
 * between them, and ticks it down once per second. show(String) turns a deadline string into the
 * time left and passes it to show(int, int, int). That method stores the fields, schedules the
 * next tick on tickHandler and redraws. Each tick borrows across fields, redraws, and either
 * schedules another tick or calls the finish listener when it reaches 00:00:00. The deadline is
 * kept so that reattaching the view to a window recomputes the time, and hide() clears it and
 * stops ticking.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.DateUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.base.utils.ServiceTimeManager;
import com.obraren.vipgift.main.view.CountDownView;

import java.util.Date;

/**
 * 倒计时样式（时:分:秒）
 *
 */
public class ScareV2CountDownView extends View {

    /**
     * 时
     */
    private int hours;

    /**
     * 分
     */
    private int minutes;

    /**
     * 秒
     */
    private int seconds;

    /**
     * The paints and the block rectangle are built once in init and reused on every draw; bgRect
     * stays at the origin and onDraw moves the canvas instead.
     */
    private TextPaint textPaint;
    private Paint bgPaint;
    private RectF bgRect;

    /**
     * Pixel sizes set in init; totalWidth is three blocks plus two colon gaps, e.g. 15 dp * 3 + 6
     * dp * 2 = 57 dp.
     */
    private int blockHeight;
    private int blockWidth;
    private int colonWidth;
    private int cornerRadius;
    private int totalWidth;
    private float textBaseline;

    /**
     * Message code for the one-second tick; every schedule and cancel uses it, so removeMessages
     * clears only pending ticks.
     */
    private final int tickWhat = 1;

    public ScareV2CountDownView(Context context) {
        super(context);
        init();
    }

    public ScareV2CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScareV2CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        blockHeight = ScreenUtils2.dip2px(15);
        blockWidth = ScreenUtils2.dip2px(15);
        colonWidth = ScreenUtils2.dip2px(6);
        cornerRadius = ScreenUtils2.dip2px(2);
        totalWidth = blockWidth * 3 + colonWidth * 2;

        textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenUtils2.sp2px(10));
        textPaint.setColor(Color.WHITE);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(0xff333333);

        bgRect = new RectF();
        bgRect.set(0, 0, blockWidth, blockHeight);

        // Baseline that centres the text vertically: ascent is negative, so the midpoint of ascent
        // and descent is subtracted from half the block height. blockHeight/2 is integer division,
        // so an odd pixel height rounds down.
        textBaseline =  blockHeight/2 - (textPaint.descent() + textPaint.ascent())/2f;

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always asks for exactly three blocks and two
        // colons wide by one block high.
        setMeasuredDimension(totalWidth, blockHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String text;

        // Values below 10 get a leading zero so each block shows two digits; show(String) caps
        // hours at 99 so they fit.
        if (hours < 10) {
            text = "0" + String.valueOf(hours);
        } else {
            text = String.valueOf(hours);
        }


        // Each block reuses bgRect at the canvas origin; the translate calls below move the origin
        // right by a block or a colon width, so the drawing order sets the layout.
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, bgPaint);
        textPaint.setColor(Color.WHITE);
        canvas.drawText(text, (blockWidth - textPaint.measureText(text))/2f, textBaseline, textPaint);

        canvas.translate(blockWidth, 0);
        // Colons are drawn in the block background colour, so the paint is switched back to white
        // before each block's digits.
        textPaint.setColor(0xff333333);
        canvas.drawText(":", (colonWidth - textPaint.measureText(":"))/2f, textBaseline, textPaint);

        canvas.translate(colonWidth, 0);
        if (minutes < 10) {
            text = "0" + String.valueOf(minutes);
        } else {
            text = String.valueOf(minutes);
        }

        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, bgPaint);
        textPaint.setColor(Color.WHITE);
        canvas.drawText(text, (blockWidth - textPaint.measureText(text))/2f, textBaseline, textPaint);

        canvas.translate(blockWidth, 0);
        textPaint.setColor(0xff333333);
        canvas.drawText(":", (colonWidth - textPaint.measureText(":"))/2f, textBaseline, textPaint);

        canvas.translate(colonWidth, 0);
        if (seconds < 10) {
            text = "0" + String.valueOf(seconds);
        } else {
            text = String.valueOf(seconds);
        }

        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, bgPaint);
        textPaint.setColor(Color.WHITE);
        canvas.drawText(text, (blockWidth - textPaint.measureText(text))/2f, textBaseline, textPaint);
    }

    private CountDownView.FinishListener finishListener;

    /**
     * Last deadline given to show(String); onAttachedToWindow replays it, and hide() clears it so
     * a hidden view does not restart.
     */
    private String deadline = null;

    public void show(String d) {

        deadline = d;

        Date deadLineTime = DateUtils.strToDate(d);

        // Time left is based on the server clock, not the device clock, in whole seconds rounded
        // up (the last part-second still counts down). Example: 3725 s gives 3725 % 60 = 5 s,
        // 62 % 60 = 2 min, 1 h.
        long deltSeconds = (deadLineTime.getTime() - ServiceTimeManager.getInstance().getServiceTime() + 999) / 1000;
        // A past or current deadline shows 00:00:00, which also fires the finish listener through
        // show(int, int, int).
        if (deltSeconds <= 0) {
            // 非倒计时阶段
            show(0, 0, 0);
        } else {
            int seconds = (int) (deltSeconds % 60);
            deltSeconds /= 60;
            int minutes = (int) (deltSeconds % 60);
            long hours = deltSeconds / 60;
            // Hours are capped at 99 to fit two digits while minutes and seconds are kept, e.g.
            // 360005 s gives 5 s, 0 min and 100 h, shown as 99:00:05.
            show((int) Math.min(99L, hours), minutes, seconds);
        }

    }

    /**
     * 显示倒计时
     * @param hours 小时
     * @param minutes 分钟
     * @param seconds 秒
     */
    public void show(int hours, int minutes, int seconds) {
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = seconds;

        if (hours > 0 || minutes > 0 || seconds > 0) {
            // Removing before sending keeps at most one pending tick, so repeated show calls do
            // not make the countdown run faster.
            tickHandler.removeMessages(tickWhat);
            tickHandler.sendEmptyMessageDelayed(tickWhat, 1000);
        } else {
            tickHandler.removeMessages(tickWhat);

            // An all-zero input fires the listener at once and schedules no tick.
            if (finishListener != null) {
                finishListener.finished();
            }
        }
        invalidate();
        setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏view
     */
    public void hide() {
        tickHandler.removeMessages(tickWhat);
        setVisibility(View.INVISIBLE);
        deadline = null;
    }

    /**
     * Decrements seconds, borrowing a minute and then an hour when a field drops below zero, e.g.
     * 1:00:00 becomes 0:59:59.
     */
    private void tick() {
        seconds --;
        if (seconds < 0) {
            minutes --;
            seconds = 59;
            if (minutes < 0) {
                minutes = 59;
                hours --;
            }
        }

        invalidate();


        // Stops after the tick that reaches all zeros; otherwise it schedules exactly one
        // follow-up a second later.
        if (hours == 0 && minutes == 0 && seconds == 0) {
            tickHandler.removeMessages(tickWhat);

            if (finishListener != null) {
                finishListener.finished();
            }
        } else {
            tickHandler.sendEmptyMessageDelayed(tickWhat, 1000);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching drops the pending tick so the view stops counting while off screen; the
        // deadline stays stored for reattachment.
        if (tickHandler != null) {
            tickHandler.removeMessages(tickWhat);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recomputes the time left from the deadline instead of resuming the stored fields, since
        // no ticks ran while the view was detached.
        if (deadline != null) {
            show(deadline);
        }

    }

    Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only tick messages advance the countdown.
            if (msg.what == tickWhat) {
                tick();
            }
            super.handleMessage(msg);
        }
    };

    public interface OnFinishListener {
        void finished();
    }

    /**
     * Receives the callback that fires at zero, either from a tick or from a show call with all
     * zeros.
     */
    public void setFinishListener(CountDownView.FinishListener finishListener) {
        this.finishListener = finishListener;
    }
}
