/*
 * Draws a days:hours:minutes:seconds countdown as four red rounded boxes holding white two-digit
 * numbers, separated by red colons. The size is fixed at construction: four 17dp boxes and three
 * 5dp colon slots in an 18dp row. One show overload splits a millisecond count into the four
 * fields, and the other stores them directly and redraws. Neither ticks by itself, so the caller
 * must call show again for each new value. hide keeps the space but makes the view invisible.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ScreenUtils2;

/**
 * 通用的倒计时控件
 */

public class CountDownView extends View{


    private TextPaint textPaint;
    private Paint bgPaint ;


    private RectF bounds;
    private int cornerRadius;

    /**
     * This is the fixed 18dp row height used for the boxes and for measuring.
     */
    private int height ;
    private int digitWidth ; //数字宽度
    private int colonWidth ; //冒号宽度
    private int totalWidth; // 所有数字宽度+冒号宽度

    private int days,hours,minutes,seconds;

    private float textBaseline;

    public CountDownView(Context context) {
        super(context);
        initViews();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews(){

        height = ScreenUtils2.dip2px(18);
        digitWidth = ScreenUtils2.dip2px(17);
        colonWidth = ScreenUtils2.dip2px(5);
        cornerRadius = ScreenUtils2.dip2px(2);

        // 4 x 17dp + 3 x 5dp = 83dp, the full width of the row.
        totalWidth = digitWidth * 4 + colonWidth * 3;

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenUtils2.sp2px(13));
        textPaint.setColor(Color.WHITE);

        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(0xFFFF4D4D);

        bounds =new RectF();
        // One box at the origin is reused for all four blocks; the canvas is translated instead of
        // moving the rect.
        bounds.set(0,0,digitWidth,height);

        // Centres text vertically: ascent is negative and descent positive, so subtracting their
        // half-sum from the middle puts the glyphs' centre on the row's centre. height / 2 is
        // integer division.
        textBaseline = height / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores both measure specs, so the view is always 83dp by 18dp.
        setMeasuredDimension(totalWidth,height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String numberText;
        //第一块 天
        if(days <10){
            numberText = "0"+String.valueOf(days);
        } else {
            numberText = String.valueOf(days);
        }

				/*
				 *  绘制矩形
				 */
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, bgPaint);
        textPaint.setColor(Color.WHITE);
        // Centres the number in its box by splitting the leftover width evenly on both sides.
        float numberTextOffset = (digitWidth - textPaint.measureText(numberText)) / 2;
        canvas.drawText(numberText,numberTextOffset,textBaseline,textPaint);
        // Each translate moves the origin right, so the next box or colon is drawn at x 0; the
        // shifts add up across the whole draw.
        canvas.translate(digitWidth,0);

        // Colons use the box colour, so the paint is switched back to white before each number.
        textPaint.setColor(0xFFFF4D4D);
        String colonText = ":";
        float colonTextOffset = (colonWidth - textPaint.measureText(colonText)) / 2;
        canvas.drawText(colonText,colonTextOffset, textBaseline,textPaint);
        canvas.translate(colonWidth,0);

        //第二块 小时
        if(hours <10){
            numberText = "0"+String.valueOf(hours);
        } else {
            numberText = String.valueOf(hours);
        }

				/*
				 *  绘制矩形
				 */
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, bgPaint);
        textPaint.setColor(Color.WHITE);
        numberTextOffset = (digitWidth - textPaint.measureText(numberText)) / 2;
        canvas.drawText(numberText,numberTextOffset,textBaseline,textPaint);
        canvas.translate(digitWidth,0);

        textPaint.setColor(0xFFFF4D4D);
        colonText = ":";
        colonTextOffset = (colonWidth - textPaint.measureText(colonText)) / 2;
        canvas.drawText(colonText,colonTextOffset, textBaseline,textPaint);
        canvas.translate(colonWidth,0);

        //第三块 分钟
        if(minutes <10){
            numberText = "0"+String.valueOf(minutes);
        } else {
            numberText = String.valueOf(minutes);
        }
				/*
				 *  绘制矩形
				 */
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, bgPaint);
        textPaint.setColor(Color.WHITE);
        numberTextOffset = (digitWidth - textPaint.measureText(numberText)) / 2;
        canvas.drawText(numberText,numberTextOffset,textBaseline,textPaint);
        canvas.translate(digitWidth,0);

        textPaint.setColor(0xFFFF4D4D);
        colonText = ":";
        colonTextOffset = (colonWidth - textPaint.measureText(colonText)) / 2;
        canvas.drawText(colonText,colonTextOffset, textBaseline,textPaint);
        canvas.translate(colonWidth,0);

        //第四块 秒
        if(seconds <10){
            numberText = "0"+String.valueOf(seconds);
        } else {
            numberText = String.valueOf(seconds);
        }

				/*
				 *  绘制矩形
				 */
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, bgPaint);
        textPaint.setColor(Color.WHITE);
        numberTextOffset = (digitWidth - textPaint.measureText(numberText)) / 2;
        // The last block has no trailing colon and no translate.
        canvas.drawText(numberText,numberTextOffset,textBaseline,textPaint);

    }

    /**
     * 显示倒计时 参数是毫秒
     */
    public void show(long second){
        long totalSeconds ;
        int days, hours, minutes, seconds ;
        // Zero or negative time shows all zeros rather than negative numbers.
        if(second <= 0){
            show(0, 0, 0, 0);
        } else {
            // The argument is in milliseconds, and partial seconds round up. For example,
            // 3,723,400 ms gives 3724 s, which splits into 4 s, 2 min, 1 h and 0 days and shows as
            // 00:01:02:04.
            totalSeconds = (long) Math.ceil(second*1.0f/1000f);
            seconds = (int) (totalSeconds  % 60);
            totalSeconds /= 60;
            minutes = (int) (totalSeconds % 60);
            totalSeconds /= 60;
            hours = (int) (totalSeconds % 24);
            totalSeconds /= 24;
            days = (int) (totalSeconds);

            show(days, hours, minutes, seconds);
        }
    }

    /**
     * 显示倒计时 参数是天时分秒
     */
    public void show(int days, int hours, int minutes, int second) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
        this.seconds = second;
        invalidate();
        // Showing a value also makes the view visible again after hide.
        setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏倒计时控件
     */
    public void hide(){
        setVisibility(View.INVISIBLE);
    }
}
