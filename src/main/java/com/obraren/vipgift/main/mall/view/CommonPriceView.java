/*
 * Draws two text runs side by side, a prefix then a suffix, each with its own colour, pixel size
 * and bold flag, left-aligned and sitting 2.5dp above the bottom edge. setPrice stores all the
 * styles and measures both runs with the same paint settings onDraw later uses. It keeps their sum
 * plus a 2dp gap in totalWidth, which onMeasure reports as the view's width. It then asks for a
 * new layout, because the width may change, and for a redraw.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ScreenUtils2;

public class CommonPriceView extends View{


    private TextPaint textPaint;
    private String suffix;
    private int prefixColor;
    private int prefixSize;
    private boolean prefixBold;
    private int suffixColor;
    private int suffixSize;
    private boolean suffixBold;
    private String prefix;

    /**
     * Width of prefix, 2dp gap and suffix as measured in setPrice; it stays 0 until setPrice is
     * first called, so the view measures zero wide before then.
     */
    private float totalWidth;

    public CommonPriceView(Context context) {
        super(context);
        initPaint();
    }

    public CommonPriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();

    }

    public CommonPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();

    }


    private void initPaint(){
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewHeight = getHeight();
        if (viewHeight <= 0){
            return ;
        }
        int baseline = viewHeight - ScreenUtils2.dip2px(3);

        //前缀
        textPaint.setTypeface(prefixBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textPaint.setTextSize(prefixSize);
        textPaint.setColor(prefixColor);
        String prefix = this.prefix;
        float y = baseline + ScreenUtils2.dip2px(0.5f);
        canvas.drawText(prefix,0,y,textPaint);
        // The 2dp added here must match the gap counted in setPrice, or the suffix would overflow
        // or fall short of the measured width.
        canvas.translate(textPaint.measureText(prefix) + ScreenUtils2.dip2px(2),0);


        //后缀
        String suffix = this.suffix;

        // Typeface, size and colour are all set again because the paint still carries the prefix
        // style.
        textPaint.setTypeface(suffixBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        textPaint.setTextSize(suffixSize);
        textPaint.setColor(suffixColor);

        y = baseline + ScreenUtils2.dip2px(0.5f) ;
        canvas.drawText(suffix,0,y,textPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Replaces the width from the parent's spec with the measured text width and keeps the
        // height the parent offers. For example, a 20px prefix and a 40px suffix at 3px per dp
        // measure 20 + 6 + 40 = 66px wide.
        setMeasuredDimension((int) totalWidth , MeasureSpec.getSize(heightMeasureSpec));
    }

    /**
     * 设置价格文本
     */
    public void setPrice(String suffix,
                         int prefixColor,int prefixSize,boolean prefixBold,
                         int suffixColor,int suffixSize,boolean suffixBold,
                         String prefix){
        this.suffix = suffix;
        this.prefixColor = prefixColor;
        this.prefixSize = prefixSize;
        this.prefixBold = prefixBold;
        this.suffixColor = suffixColor;
        this.suffixSize = suffixSize;
        this.suffixBold = suffixBold;
        this.prefix = prefix;

        totalWidth = 0;

        // Size and typeface are set before measuring because bold text is wider; colour does not
        // affect width, so it is not set here.
        textPaint.setTextSize(prefixSize);
        textPaint.setTypeface(prefixBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        totalWidth += textPaint.measureText(prefix) + ScreenUtils2.dip2px(2);


        textPaint.setTextSize(suffixSize);
        textPaint.setTypeface(suffixBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        totalWidth += textPaint.measureText(this.suffix);

        // requestLayout re-runs onMeasure so the new totalWidth takes effect; invalidate redraws
        // with the new text.
        requestLayout();
        invalidate();
    }
}
