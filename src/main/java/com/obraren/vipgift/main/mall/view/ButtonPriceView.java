/*
 * Draws a price as a white "¥" sign at 18dp followed by the price text at 22dp, centred
 * horizontally and sitting 2.5dp above the bottom edge. setPrice stores the text and requests a
 * redraw. onDraw draws nothing until the view has a height and a price has been set.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ScreenUtils2;

/**
 * 按钮价格显示
 */

public class ButtonPriceView extends View{

    private TextPaint textPaint;

    private String price;

    public ButtonPriceView(Context context) {
        super(context);
        initPaint();
    }

    public ButtonPriceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();

    }

    public ButtonPriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();

    }


    private void initPaint(){
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int viewHeight = getHeight();
        if (viewHeight <= 0){
            return ;
        }
        if (price == null){
            return ;
        }
        // The baseline is 3dp above the bottom, and both parts are then drawn 0.5dp lower, 2.5dp
        // above the bottom.
        int baseline = viewHeight - ScreenUtils2.dip2px(3);

        //前缀 符号占用长度
        textPaint.setTextSize(ScreenUtils2.dip2px(18));
        float prefixMeasureTextWidth = textPaint.measureText("¥");

        // price 占用长度
        textPaint.setTextSize(ScreenUtils2.dip2px(22));
        float priceMeasureTextWidth = textPaint.measureText(price);

        // Each part is measured at the size it is drawn with, so the sum is the true combined
        // width.
        float width = prefixMeasureTextWidth + priceMeasureTextWidth ;

        //居中
        canvas.translate((getWidth() - width ) / 2,0);

        //绘制前缀
        String prefix = "¥";
        // The size must be reset here because measuring the price left the paint at 22dp.
        textPaint.setTextSize(ScreenUtils2.dip2px(18));
        float y = baseline + ScreenUtils2.dip2px(0.5f);
        canvas.drawText(prefix,0,y,textPaint);
        // Moves past the sign so the price, drawn at x 0, follows right after it.
        canvas.translate(textPaint.measureText(prefix),0);


        //绘制价格
        textPaint.setTextSize(ScreenUtils2.dip2px(22));
        y = baseline + ScreenUtils2.dip2px(0.5f) ;
        canvas.drawText(price,0,y,textPaint);

    }

    /**
     * 设置价格文本
     * @param price
     */
    public void setPrice(String price){
        this.price = price;
        invalidate();
    }
}
