package com.obraren.vipgift.business.span;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

/**
 * 小格子文字标签：把所标记的文字画在一个圆角背景（纯色、渐变或描边）里，格子高度固定，右侧留出间隔。
 */
public class TextSpan extends ReplacementSpan {

    private final TextSpanBuilder builder;

    private TextSpan(TextSpanBuilder builder) {
        this.builder = builder;
    }

    private Paint textPaint(Paint paint) {
        Paint textPaint = new Paint(paint);
        if (builder.textSize > 0) {
            textPaint.setTextSize(builder.textSize);
        }
        textPaint.setColor(builder.textColor);
        return textPaint;
    }

    private float boxWidth(Paint paint, CharSequence text, int start, int end) {
        return textPaint(paint).measureText(text, start, end) + builder.textPadding * 2;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return Math.round(boxWidth(paint, text, start, end)) + builder.intervalWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint textPaint = textPaint(paint);
        float width = boxWidth(paint, text, start, end);
        float boxTop = top + builder.bgMarginTop;
        RectF rect = new RectF(x, boxTop, x + width, boxTop + builder.height);
        Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        if (builder.bgStrokeWidth > 0) {
            bgPaint.setStyle(Paint.Style.STROKE);
            bgPaint.setStrokeWidth(builder.bgStrokeWidth);
            bgPaint.setColor(builder.bgStrokeColor);
            float inset = builder.bgStrokeWidth / 2;
            rect.inset(inset, inset);
        } else if (builder.bgBeginColor != builder.bgEndColor) {
            bgPaint.setShader(new LinearGradient(rect.left, 0, rect.right, 0, builder.bgBeginColor, builder.bgEndColor, Shader.TileMode.CLAMP));
        } else {
            bgPaint.setColor(builder.bgBeginColor);
        }
        canvas.drawRoundRect(rect, builder.bgRadius, builder.bgRadius, bgPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = boxTop + builder.height / 2f - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, start, end, x + builder.textPadding, baseline, textPaint);
    }

    public static class TextSpanBuilder {
        private final int height;
        private int bgRadius;
        private int bgMarginTop;
        private int intervalWidth;
        private int textSize;
        private int textPadding;
        private int textColor = 0xff000000;
        private int bgBeginColor;
        private int bgEndColor;
        private int bgStrokeColor;
        private float bgStrokeWidth;

        /**
         * @param height 格子高度（像素）
         */
        public TextSpanBuilder(int height) {
            this.height = height;
        }

        public TextSpanBuilder setBgRadius(int bgRadius) {
            this.bgRadius = bgRadius;
            return this;
        }

        public TextSpanBuilder setBgMarginTop(int bgMarginTop) {
            this.bgMarginTop = bgMarginTop;
            return this;
        }

        public TextSpanBuilder setIntervalWidth(int intervalWidth) {
            this.intervalWidth = intervalWidth;
            return this;
        }

        public TextSpanBuilder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public TextSpanBuilder setTextPadding(int textPadding) {
            this.textPadding = textPadding;
            return this;
        }

        public TextSpanBuilder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public TextSpanBuilder setBgGradient(int beginColor, int endColor) {
            this.bgBeginColor = beginColor;
            this.bgEndColor = endColor;
            return this;
        }

        public TextSpanBuilder setBgStroke(int strokeColor, float strokeWidth) {
            this.bgStrokeColor = strokeColor;
            this.bgStrokeWidth = strokeWidth;
            return this;
        }

        public TextSpan build() {
            return new TextSpan(this);
        }
    }
}
