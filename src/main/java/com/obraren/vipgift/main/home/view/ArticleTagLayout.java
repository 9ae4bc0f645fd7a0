/*
 * Draws a list of tags as rounded outlined chips flowed left to right into rows, and lets the user
 * pick one by tapping. setAllList stores the tags and calls layoutTags, which computes one RectF
 * per tag and the total height that onMeasure reports. setSelectIndex, onDraw and the touch hit
 * test all reuse those rects. Selection is a single index, drawn with a gradient stroke and text,
 * and a tap reports it to the OnItemSelectListener. Tags must be set before any selection call,
 * since selection reads tagRects.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.home.bean.ArticleTagBean;

import java.util.ArrayList;
import java.util.List;

public class ArticleTagLayout extends View {

    private List<ArticleTagBean> tags;
    private TextPaint textPaint;
    private Paint strokePaint;
    private int radius;
    private int tagHeight;
    private int strokeWidth;
    private float textBaseline;
    private List<RectF> tagRects;
    private int pressedIndex;
    /**
     * -1 means nothing has been selected yet, in which case setAllList defaults to the first tag.
     */
    private int selectIndex = -1;
    /**
     * Height of the laid-out rows, computed in layoutTags. It stays zero until tags are set.
     */
    private int measuredHeight;
    private OnItemSelectListener onItemSelectListener;
    private LinearGradient selectedTextGradient;
    private LinearGradient selectedBackgroundGradient;

    public ArticleTagLayout(Context context) {
        super(context);
        init(context);
    }

    public ArticleTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public ArticleTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    private void init(Context context) {
        // Being clickable makes the base onTouchEvent consume ACTION_DOWN, so this view also
        // receives the ACTION_UP that completes a tap.
        setClickable(true);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokeWidth = ScreenUtils2.dip2px(1);
        strokePaint.setStrokeWidth(strokeWidth);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenUtils2.sp2px(14));

        radius = ScreenUtils2.dip2px(2);
        // The rect drawn for a chip is 28dp tall, and the stroke spreads half its width beyond it
        // on each side, so tagHeight is the full outer height of a chip.
        tagHeight = ScreenUtils2.dip2px(28) + strokeWidth;

        // Offset from a chip's top to a baseline that centers the glyphs vertically. Ascent is
        // negative, so subtracting half of descent plus ascent moves the baseline below the
        // midline.
        textBaseline = tagHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width follows the parent's spec size. Height ignores the spec and uses the rows computed
        // by layoutTags.
        int width = MeasureSpec.getSize(widthMeasureSpec);

        setMeasuredDimension(width, measuredHeight);
    }

    public void setAllList(List<ArticleTagBean> list, boolean needAll) {
        tags = list;
        layoutTags();
        // A fresh view selects the first tag. A previous selection still in range is reapplied so
        // its gradients match the new rects.
        if (selectIndex == -1) {
            setSelectIndex(0);
        } else if (selectIndex < tagRects.size()) {
            setSelectIndex(selectIndex);
        }
        //需要全部 强制刷新
        if(needAll){
            setSelectIndex(0);
        }
    }
    /**
     * Finds the first tag with this id and selects it only if it is not already selected. An
     * unknown id changes nothing.
     */
    public void setSelectId(int id) {
        if (tags == null) {
            return;
        }

        for (int i = 0; i < tags.size(); i++) {
            ArticleTagBean articleTagBean = tags.get(i);
            if (articleTagBean.getId() == id) {
                if (selectIndex != i) {
                    setSelectIndex(i);
                }
                break;
            }
        }
    }
    public void setSelectIndex(int index) {
        selectIndex = index;

        // Both gradients run horizontally from the selected chip's left edge to its right edge, so
        // the full colour range spans that one chip. index must be within tagRects.
        selectedTextGradient = new LinearGradient(tagRects.get(index).left, 0, tagRects.get(index).right, 0, 0xffff4338, 0xffff8417, Shader.TileMode.CLAMP);
        selectedBackgroundGradient = new LinearGradient(tagRects.get(index).left, 0, tagRects.get(index).right, 0, 0xffff8119, 0xffff4935, Shader.TileMode.CLAMP);

        invalidate();
    }

    public void setOnItemSelect(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    private void layoutTags() {

        // Rebuilt from scratch on each call, one rect per tag in the same order as tags.
        tagRects = new ArrayList<>();

        int tagMarginX = ScreenUtils2.dip2px(10);
        int tagMarginY = ScreenUtils2.dip2px(20);
        int lineMarginY = ScreenUtils2.dip2px(14);

        // Row width is the screen width minus 15dp on each side, not the view's own width.
        int totalWidth = ScreenUtils2.sWidthPixels - ScreenUtils2.dip2px(15) * 2;

        // newLineY is the bottom of the current row. It starts at one chip height for the first
        // row.
        float newLineY = tagHeight;

        float currentX = 0;

        for (ArticleTagBean articleTagBean : tags) {
            RectF rectF = new RectF();

            float w = textPaint.measureText(articleTagBean.getLabelName());
            // Chip width is the text width, plus tagMarginX padding on each side, plus one stroke
            // width.
            w += tagMarginX * 2 + strokeWidth;

            if (currentX != 0) {
                // Each chip after the first in a row is preceded by a gap of tagMarginY.
                currentX += tagMarginY;
            }

            rectF.left = currentX + strokeWidth / 2;
            currentX += w;

            // A chip that would pass the row width starts a new row. Example: totalWidth 1000,
            // currentX 900, gap 20 and w 200 bring currentX to 1120. The chip then moves down one
            // row with left at strokeWidth / 2, and currentX resets to 200.
            if (currentX > totalWidth) {
                newLineY += tagHeight + lineMarginY;
                rectF.left = strokeWidth / 2;
                currentX = w;
            }

            // Edges are inset by half the stroke so the stroke stays inside the chip's slot. With
            // strokeWidth 2 and tagHeight 86 on the first row, bottom is 85 and top is 1.
            rectF.right = rectF.left + w - strokeWidth;
            rectF.bottom = newLineY - strokeWidth / 2;
            rectF.top = rectF.bottom - tagHeight + strokeWidth;

            tagRects.add(rectF);
        }

        // The last row's bottom becomes the view height, and requestLayout makes onMeasure pick it
        // up.
        measuredHeight = (int)newLineY;

        requestLayout();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (tags != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    pressedIndex = indexAt(event);
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap counts only when the finger goes up on the same chip it went down on.
                    // pressedIndex holds the ACTION_DOWN result.
                    if (pressedIndex == indexAt(event) && pressedIndex != -1) {
                        setSelectIndex(pressedIndex);
                        if (onItemSelectListener != null) {
                            onItemSelectListener.onItemSelect(pressedIndex, tags.get(pressedIndex));
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        return super.onTouchEvent(event);
    }

    /**
     * Returns the first chip whose rect contains the touch point, or -1 when the point is in a gap
     * or outside every chip.
     */
    private int indexAt(final MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        for (int i = 0; i < tagRects.size(); i++) {
            RectF rectF = tagRects.get(i);
            if (rectF.contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        if (tags == null) {
            return;
        }

        for (int i = 0; i < tags.size(); i++) {

            String tag = tags.get(i).getLabelName();
            RectF rectF = tagRects.get(i);

            // The paint is shared across chips, so each pass sets its state. The selected chip's
            // stroke uses the gradient shader, while the others clear the shader and use flat
            // grey.
            if (i == selectIndex) {
                strokePaint.setShader(selectedBackgroundGradient);
            } else {
                strokePaint.setColor(0xffe0e0e0);
                strokePaint.setShader(null);
            }

            canvas.drawRoundRect(rectF, radius, radius, strokePaint);

            if (i == selectIndex) {
                textPaint.setColor(0xffff4338);
                textPaint.setShader(selectedTextGradient);
            } else {
                textPaint.setColor(0xff98989e);
                textPaint.setShader(null);
            }

            // Text is measured on each draw and centered horizontally in its chip. The baseline
            // offset from init centers it vertically.
            float w = textPaint.measureText(tag);

            canvas.drawText(tag, rectF.centerX() - w / 2, rectF.top + textBaseline, textPaint);
        }
    }

    public interface OnItemSelectListener {
        void onItemSelect(int index, ArticleTagBean articleTagBean);
    }
}
