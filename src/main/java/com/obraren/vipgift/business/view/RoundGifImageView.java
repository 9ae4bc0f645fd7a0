/*
 * A GifImageView that clips its drawing to a rounded rectangle the size of the whole view once
 * setRadius sets a positive radius. A zero or negative radius draws without clipping.
 */
package com.obraren.vipgift.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import pl.droidsonroids.gif.GifImageView;

/**
 * 圆角的 GIF 图片
 */
public class RoundGifImageView extends GifImageView {

    private float mRadius;
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundGifImageView(Context context) {
        super(context);
    }

    public RoundGifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRadius(float radius) {
        mRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRadius > 0) {
            mRect.set(0, 0, getWidth(), getHeight());
            mPath.reset();
            mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
            // The clip is set before super.onDraw, so everything the superclass draws respects the
            // corners; padding is ignored because the rectangle spans the whole view.
            canvas.clipPath(mPath);
        }
        super.onDraw(canvas);
    }
}
