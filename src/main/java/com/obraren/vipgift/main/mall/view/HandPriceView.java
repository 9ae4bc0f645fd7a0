/*
 * Draws a "¥" sign at 18dp and the price text at 30dp in dark grey, centred horizontally, with
 * both parts sitting 2.5dp above the bottom edge. setPrice stores the text and redraws. Nothing is
 * drawn before a price is set or while the view has no height.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ScreenUtils2;

public class HandPriceView extends View{


    private TextPaint textPaint;

    private String price;

    public HandPriceView(Context context) {
        super(context);
        initPaint();
    }

    public HandPriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();

    }

    public HandPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();

    }


    private void initPaint(){
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFF333333);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewHeight = getHeight();
        if (viewHeight <= 0 || price == null){
            return ;
        }
        int baseline = viewHeight - ScreenUtils2.dip2px(3);

        //前缀 符号占用长度
        textPaint.setTextSize(ScreenUtils2.dip2px(18));
        float prefixMeasureTextWidth = textPaint.measureText("¥");

        // price 占用长度
        textPaint.setTextSize(ScreenUtils2.dip2px(30));
        float priceMeasureTextWidth = textPaint.measureText(price);

        // Both parts are measured at their drawing sizes, so the centring shift uses the real
        // combined width.
        float width = prefixMeasureTextWidth + priceMeasureTextWidth ;

        //居中
        canvas.translate((getWidth() - width ) / 2,0);

        //绘制前缀
        String prefix = "¥";
        // Restores the sign's size, since measuring the price left the paint at 30dp.
        textPaint.setTextSize(ScreenUtils2.dip2px(18));
        float y = baseline + ScreenUtils2.dip2px(0.5f);
        canvas.drawText(prefix,0,y,textPaint);
        // Moves past the sign so the price starts where the sign ends.
        canvas.translate(textPaint.measureText(prefix),0);


        //绘制价格
        textPaint.setTextSize(ScreenUtils2.dip2px(30));
        y = baseline + ScreenUtils2.dip2px(0.5f) ;
        canvas.drawText(price,0,y,textPaint);

    }

    /**
     * 设置价格文本
     */
    public void setPrice(String price){
        this.price = price;
        invalidate();
    }
}
