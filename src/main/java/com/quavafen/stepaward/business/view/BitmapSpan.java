/*
 * Draws a bitmap in place of a run of text. getSize reserves the width that the covered characters
 * would take in the given paint. draw stretches the whole bitmap into a fixed width-by-height box,
 * placed at the run's x and pushed down from the line top by one dp.
 */
package com.quavafen.stepaward.business.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.quavafen.stepaward.base.toast.DensityUtils;

public class BitmapSpan extends ReplacementSpan {
	
	private Bitmap bitmap;
	private RectF destRect = new RectF();
	private Rect srcRect = new Rect();
	private int width;
	private int height;
	private int topOffset;
	
	public BitmapSpan(Bitmap b) {
		width = DensityUtils.dip2px(17.0F);//默认是17dp
		height = DensityUtils.dip2px(17.0F);
		topOffset = DensityUtils.dip2px(1.0F);
		bitmap = b;
	}
	
	public BitmapSpan(Bitmap b,int w,int h) {
		this.width = DensityUtils.dip2px( w);
		this.height = DensityUtils.dip2px( h);
		this.topOffset = DensityUtils.dip2px(1.0F);
		bitmap = b;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		// Width comes from measuring the covered characters, not from the bitmap width; fm is left
		// unmodified, so the text's own font metrics stay in effect.
		return (int) paint.measureText(text, start, end);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		destRect.set(x,
				top + topOffset, 
				x + width,
				top + topOffset + height);
		// The source rectangle covers the whole bitmap, so it is stretched to width by height
		// whatever its aspect ratio.
		srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
		// These flags smooth the scaled pixels and stay set on the passed-in paint after drawing.
		paint.setFilterBitmap(true);   
        paint.setDither(true);
		canvas.drawBitmap(bitmap, srcRect, destRect, paint);
	}

}
