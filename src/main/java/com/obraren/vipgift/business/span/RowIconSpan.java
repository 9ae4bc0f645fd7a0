/*
 * Image span whose builder scales a bitmap to a target height and fixes the drawable bounds;
 * getSize and draw then use those bounds directly. The reported width is the scaled width plus the
 * gap. draw places the icon from the line top rather than the baseline. Because fm is never
 * changed, the icon does not alter the line's ascent or descent. The builder needs the application
 * context from AppHelper when build runs.
 */
package com.obraren.vipgift.business.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.obraren.vipgift.business.utils.AppHelper;

/**
 * 行内图标：图标按给定高度等比缩放，画在行顶加上边距处，右侧留出与文字的间隔。
 */
public class RowIconSpan extends ImageSpan {

    private final int iconBgMarginTop;
    private final int iconIntervalWidth;

    private RowIconSpan(Drawable drawable, int iconBgMarginTop, int iconIntervalWidth) {
        super(drawable);
        this.iconBgMarginTop = iconBgMarginTop;
        this.iconIntervalWidth = iconIntervalWidth;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        return getDrawable().getBounds().right + iconIntervalWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        canvas.save();
        // Shifts by x and by the top margin from the line top; the drawable's bounds start at 0,0,
        // so it draws exactly there.
        canvas.translate(x, top + iconBgMarginTop);
        getDrawable().draw(canvas);
        canvas.restore();
    }

    public static class IconSpanBuilder {
        private final Bitmap bitmap;
        private final int height;
        private int iconBgMarginTop;
        private int iconIntervalWidth;

        /**
         * @param height 图标显示高度（像素）
         */
        public IconSpanBuilder(Bitmap bitmap, int height) {
            this.bitmap = bitmap;
            this.height = height;
        }

        public IconSpanBuilder(Context context, int drawableRes, int height) {
            this(BitmapFactory.decodeResource(context.getResources(), drawableRes), height);
        }

        public IconSpanBuilder setIconBgMarginTop(int iconBgMarginTop) {
            this.iconBgMarginTop = iconBgMarginTop;
            return this;
        }

        public IconSpanBuilder setIconIntervalWidth(int iconIntervalWidth) {
            this.iconIntervalWidth = iconIntervalWidth;
            return this;
        }

        public RowIconSpan build() {
            Drawable drawable = new BitmapDrawable(AppHelper.getApplicationContext().getResources(), bitmap);
            // Width keeps the aspect ratio with integer division: a 60x30 bitmap at height 20
            // gives 60 * 20 / 30 = 40. A null or zero-height bitmap gets a square of the given
            // height.
            int width = bitmap == null || bitmap.getHeight() == 0 ? height : bitmap.getWidth() * height / bitmap.getHeight();
            drawable.setBounds(0, 0, width, height);
            return new RowIconSpan(drawable, iconBgMarginTop, iconIntervalWidth);
        }
    }
}
