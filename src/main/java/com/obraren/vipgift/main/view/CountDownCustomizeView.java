/*
 * Draws an HH:MM:SS countdown on a canvas in fixed-size slots and advances it once a second
 * through a Handler message that calls tick. show(String) and show(long) turn a target time into
 * remaining seconds against server time. show(int, int, int) stores the fields, restarts the
 * single pending tick and calls the finish listener when the count is zero. The chained setters
 * change colors, sizes, background and hour display but do not redraw, so callers finish with
 * requestLayoutInFinally. A zero hour can be dropped from the drawing, which also narrows the
 * measured width.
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

public class CountDownCustomizeView extends View {
    //数字颜色
    private int timeNumberColor;
    //数字修改到时单位颜色
    private int timeIntervalColor;

    //间隔大小
    private int intervalWidth;

    /**
     * showHour asks for the hour slot to stay even at 00. hourHidden records whether onDraw has
     * collapsed that slot, so a layout pass is requested only when this state changes.
     */
    private boolean showHour;
    private boolean hourHidden;
    private boolean showNumberBg;
    private int bgRadius;

    /**
     * Widths are in pixels converted from dp. totalWidth is three number slots plus two
     * separators, or two slots plus one separator when the hour is hidden. onMeasure reports this
     * width.
     */
    private int viewHeight, numberWidth, totalWidth;
    private TextPaint textPaint;
    private Paint bgPaint;
    private RectF bgRect;
    private float textBaseline;
    private final int messageWhat = 1;
    Handler handler;

    private int hour, minute, second;
    /**
     * Last target passed to show(String). It is kept so that reattaching can recompute the count
     * from server time, and hide clears it.
     */
    private String timeStr = null;


    private CustomizeFinishListener finishListener;

    public CountDownCustomizeView(Context context) {
        super(context);
        initPaint();
    }

    public CountDownCustomizeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public CountDownCustomizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public CountDownCustomizeView setTimeNumberColor(int color) {
        timeNumberColor = color;
        return this;
    }

    public CountDownCustomizeView setTimeNumberSize(float size) {
        textPaint.setTextSize(size);
        // Keeps the text vertically centered at the new size. Ascent is negative, so subtracting
        // half of descent plus ascent puts the baseline below the middle by half the glyph height.
        textBaseline = viewHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        return this;
    }

    public CountDownCustomizeView setTimeIntervalColor(int color) {
        timeIntervalColor = color;
        return this;
    }

    public CountDownCustomizeView setTimeIntervalSize(int size) {
        intervalWidth = size;
        // Recomputes the width with the new separator size for the current hour state. For
        // example, 30 px slots and 12 px separators give 114 px with the hour and 72 px without
        // it.
        totalWidth = hourHidden ? numberWidth * 2 + intervalWidth : numberWidth * 3 + intervalWidth * 2;
        return this;
    }

    public CountDownCustomizeView showTimeNumberBg(boolean show) {
        showNumberBg = show;
        return this;
    }

    public CountDownCustomizeView setTimeNumberBgColor(int color) {
        bgPaint.setColor(color);
        return this;
    }

    public CountDownCustomizeView setTimeNumberBgRound(int radius) {
        bgRadius = radius;
        return this;
    }

    public CountDownCustomizeView showHourNumber(boolean show) {
        // Resets the collapsed state and the three-slot width whatever show is. If the hour is 00
        // and show is false, onDraw collapses the slot again on the next frame.
        hourHidden = false;
        totalWidth = numberWidth * 3 + intervalWidth * 2;
        showHour = show;
        return this;
    }

    public void requestLayoutInFinally() {
        // The setters only change fields and paints, so this call is needed before a new look or
        // width is drawn and measured.
        invalidate();
        requestLayout();
    }

    private void initPaint() {
        // Default geometry is 16 dp high, with 15 dp number slots and 6 dp separators. bgRect
        // covers one number slot and is reused for every slot by translating the canvas.
        viewHeight = ScreenUtils2.dip2px(16);
        numberWidth = ScreenUtils2.dip2px(15);
        intervalWidth = ScreenUtils2.dip2px(6);
        bgRadius = ScreenUtils2.dip2px(1);
        totalWidth = numberWidth * 3 + intervalWidth * 2;

        timeNumberColor = 0xffffffff;
        timeIntervalColor = 0xffffffff;

        showHour = true;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenUtils2.sp2px(10));
        textPaint.setColor(0xffffffff);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(0xff505050);

        bgRect = new RectF();
        bgRect.set(0, 0, numberWidth, viewHeight);

        textBaseline = viewHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's measure specs and always asks for the computed size.
        setMeasuredDimension(totalWidth, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String hourS = null;
        if (hour < 10) {
            hourS = "0" + hour;
        } else {
            hourS = String.valueOf(hour);
        }

        // a zero hour is collapsed once when hours are not to be shown
        if ("00".equals(hourS) && !showHour) {
            if (!hourHidden) {
                hourHidden = true;
                // Because the width changes inside onDraw, requestLayout is needed so the next
                // measure uses two slots. This frame already draws the minutes at the left edge.
                totalWidth = numberWidth * 2 + intervalWidth;
                requestLayout();
            }
        } else {
            if (hourHidden) {
                hourHidden = false;
                totalWidth = numberWidth * 3 + intervalWidth * 2;
                requestLayout();
            }
            if (showNumberBg) {
                canvas.drawRoundRect(bgRect, bgRadius, bgRadius, bgPaint);
            }
            textPaint.setColor(timeNumberColor);
            canvas.drawText(hourS, (numberWidth - textPaint.measureText(hourS)) / 2, textBaseline, textPaint);
            // Each translate moves the origin to the next slot, so every text x is only the
            // centering offset within its own slot.
            canvas.translate(numberWidth, 0);
            textPaint.setColor(timeIntervalColor);
            canvas.drawText(":", (intervalWidth - textPaint.measureText(":")) / 2, textBaseline, textPaint);
            canvas.translate(intervalWidth, 0);
        }

        String minuteS = null;
        if (minute < 10) {
            minuteS = "0" + minute;
        } else {
            minuteS = String.valueOf(minute);
        }
        if (showNumberBg) {
            canvas.drawRoundRect(bgRect, bgRadius, bgRadius, bgPaint);
        }
        textPaint.setColor(timeNumberColor);
        canvas.drawText(minuteS, (numberWidth - textPaint.measureText(minuteS)) / 2, textBaseline, textPaint);
        canvas.translate(numberWidth, 0);
        textPaint.setColor(timeIntervalColor);
        canvas.drawText(":", (intervalWidth - textPaint.measureText(":")) / 2, textBaseline, textPaint);
        canvas.translate(intervalWidth, 0);

        String secondS = null;
        if (second < 10) {
            secondS = "0" + second;
        } else {
            secondS = String.valueOf(second);
        }
        if (showNumberBg) {
            canvas.drawRoundRect(bgRect, bgRadius, bgRadius, bgPaint);
        }
        textPaint.setColor(timeNumberColor);
        canvas.drawText(secondS, (numberWidth - textPaint.measureText(secondS)) / 2, textBaseline, textPaint);
    }

    public void show(long time) {
        String str = DateUtils.timeToStr(time);
        show(str);
    }

    public void show(String time) {
        timeStr = time;
        long seconds = getDuration(time);

        // getDuration returns 0 when the string cannot be handled, and that case ends up here and
        // finishes the count at once.
        if (seconds <= 0) {
            show(0, 0, 0);
        } else {
            // For example, 3725 s gives 1 h, 2 min and 5 s, shown as 01:02:05. 400000 s is 111 h
            // and shows 99:06:40 because of the cap.
            int sec = (int) (seconds % 60);
            int minute = (int) ((seconds / 60) % 60);
            long hour = seconds / (60 * 60);
            show((int) Math.min(99, hour), minute, sec);
        }

    }

    /**
     * Whole seconds from server time to the target, truncated toward zero, so 1500 ms left gives
     * 1. Any exception during parsing or the time lookup is printed and yields 0.
     */
    public long getDuration(String endTime) {
        long res = 0;
        try {
            long targetTime = DateUtils.strToDate(endTime).getTime();
            long currentTime = ServiceTimeManager.getInstance().getServiceTime();
            res = (targetTime - currentTime) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * A zero count stops ticking and calls the finish listener at once. Otherwise any pending tick
     * is removed before one is posted, so repeated calls never run two chains. This overload does
     * not set timeStr, so its count is not replayed on reattach.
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
        timeStr = null;
    }

    /**
     * Decrements with borrow, so 01:00:00 becomes 00:59:59. It then reposts itself one second
     * later, or at exactly 00:00:00 stops and notifies the listener.
     */
    private void tick() {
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
        // Stops the chain while the view is detached. onAttachedToWindow restarts it from the
        // stored target, so time spent off screen is counted.
        super.onDetachedFromWindow();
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

    public void setFinishListener(CustomizeFinishListener finishListener) {
        this.finishListener = finishListener;
    }

    public interface CustomizeFinishListener {
        void finished();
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
}
