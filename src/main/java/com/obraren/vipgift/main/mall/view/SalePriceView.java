/*
 * Draws a hand price in red on one baseline: an optional "到手价 " prefix in regular 13dp type, then
 * a bold "¥" and the price text at 23.8dp. setPrice measures the same pieces with the same paint
 * settings to get priceWidth, and onMeasure reports that value as the view's width. The sizes and
 * gaps used in setPrice and onDraw therefore have to stay in step. Until setPrice is called,
 * priceWidth is 0.
 */
package com.obraren.vipgift.main.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.ScreenUtils2;

/**
 * 到手价
 */

public class SalePriceView extends View {

	private TextPaint textPaint;

	private String priceText;
	private boolean showPrefix;

	private float priceWidth;

	public SalePriceView(Context context) {
		super(context);

		initPaint();
	}

	public SalePriceView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);

		initPaint();
	}

	public SalePriceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initPaint();
	}

	private void initPaint() {
		textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
		textPaint.setColor(0xffff4d4d);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The view's height sets the baseline at 3dp above the bottom edge, and a zero height
		// skips drawing.
		int width = getHeight();
		if (width <= 0) return;

		int baseY = width - ScreenUtils2.dip2px(3);

		if (showPrefix) {
			textPaint.setTypeface(Typeface.DEFAULT);
			textPaint.setTextSize(ScreenUtils2.dip2px(13));

			canvas.drawText("到手价 ", 0, baseY, textPaint);

			// Moving the origin past the prefix and a 2dp gap lets the next text be drawn at x 0.
			canvas.translate(textPaint.measureText("到手价 ") + ScreenUtils2.dip2px(2), 0);
		}

		textPaint.setTextSize(ScreenUtils2.dip2px(23.8f));
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		// The yen sign and the price sit 0.5dp lower than the prefix's baseline.
		canvas.drawText("¥", 0, baseY + ScreenUtils2.dip2px(0.5f), textPaint);

		canvas.translate(textPaint.measureText("¥") + ScreenUtils2.dip2px(2), 0);
		canvas.drawText(priceText, 0, baseY + ScreenUtils2.dip2px(0.5f), textPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The width comes from priceWidth whatever the parent offers, while the height uses the
		// size from the spec.
		setMeasuredDimension((int) priceWidth, MeasureSpec.getSize(heightMeasureSpec));
	}

	public void setPrice(boolean showPrefix, String priceText) {

		this.showPrefix = showPrefix;
		this.priceText = priceText;
		// The width is reset before summing so a later call does not add onto an earlier one.
		priceWidth = 0;

		if (this.showPrefix) {
			textPaint.setTypeface(Typeface.DEFAULT);
			textPaint.setTextSize(ScreenUtils2.dip2px(13));
			priceWidth += textPaint.measureText("到手价 ") + ScreenUtils2.dip2px(2);
		}

		textPaint.setTextSize(ScreenUtils2.dip2px(23.8f));
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		priceWidth += textPaint.measureText("¥") + ScreenUtils2.dip2px(2);

		priceWidth += textPaint.measureText(this.priceText);

		// requestLayout picks up the new width and invalidate redraws the text.
		requestLayout();
		invalidate();
	}
}
