/*
 * Draws rebate red-packet short names as outlined rounded tags and wraps them into lines within a
 * container that is the screen width minus 30dp. setItemList stores the items and calls
 * layoutItems, which computes one rectangle per tag plus the overall width and height. When
 * showAll is set, layoutItems may call setItemList again with fewer items to respect width limits.
 * onMeasure reports the computed size, and onDraw strokes each rectangle and centres its text.
 * setLimitLineNum and setIsShowLimitTip only take effect if called before setItemList.
 */
package com.obraren.vipgift.main.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.business.bean.RebateRedpacksBean;

import java.util.ArrayList;
import java.util.List;

public class CanUsedReturnRedKeyLayout extends View {
    private Paint paint;
    private TextPaint textPaint;
    private List<RebateRedpacksBean> items;
    private int itemHeight;
    private int itemRadius;
    private int paddingH;
    /**
     * Number of tags actually laid out, which can be fewer than items when the line limit cuts
     * them off; onDraw draws only this many.
     */
    private int itemCount;
    private int layoutWidth;
    private int layoutHeight;
    private List<RectF> itemRects;
    /**
     * A default of 999 lines is effectively unlimited.
     */
    private int limitLineNum = 999;
    private float textBaseline;
    private boolean showLimitTip;
    private int limitRightMargin;
    private boolean showAll;

    public CanUsedReturnRedKeyLayout(Context context) {
        this(context, null);
    }

    public CanUsedReturnRedKeyLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CanUsedReturnRedKeyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    public void setLimitLineNum(int n) {
        limitLineNum = n;
    }

    private void initPaints() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(ScreenUtils2.sp2px(12f));
        itemRadius = ScreenUtils2.dip2px(3f);
        itemHeight = ScreenUtils2.dip2px(18f);
        paddingH = ScreenUtils2.dip2px(6f);
        // Offset from the top of a tag to the text baseline, centring the text within the 18dp tag
        // height.
        textBaseline = itemHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Before any layout, layoutHeight is 0, so the view takes its width from the spec and a
        // height of 0.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (itemRects != null) {
            setMeasuredDimension(layoutWidth, layoutHeight);
        } else {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), layoutHeight);
        }
    }

    /**
     * items must be non-null. layoutWidth is reset because layoutItems only ever enlarges it.
     */
    public void setItemList(List<RebateRedpacksBean> items,boolean showAll) {
        this.showAll = showAll;
        this.items = items;
        itemCount = items.size();
        layoutWidth = 0;
        layoutItems();
    }

    public void setIsShowLimitTip(boolean show, int limitRightMargin) {
        showLimitTip = show;
        this.limitRightMargin = limitRightMargin;
    }

    private void layoutItems() {
        itemRects = new ArrayList<>();
        // This local paddingH (also 6dp) is the gap between tags, while the field paddingH is
        // added to each tag's text width. paddingV is the gap between lines.
        int paddingH = ScreenUtils2.dip2px(6f);
        int paddingV = ScreenUtils2.dip2px(12f);
        int containerWidth = ScreenUtils2.sWidthPixels - ScreenUtils2.dip2px(15) * 2;
        float startLeft = 0;
        // startTop is the bottom of the current line, so the first line ends at itemHeight.
        float startTop = itemHeight;
        String txt;
        int lineNum = 1;
        for (int i = 0; i < itemCount; i++) {
            txt = items.get(i).getRedpackShortName();
            RectF itemRect = new RectF();
            // Tag width is the text width plus 6dp, capped at the container width.
            float w = Math.min(textPaint.measureText(txt) + this.paddingH, containerWidth);
            if (startLeft != 0) {
                startLeft = startLeft + paddingH;
            }
            itemRect.left = startLeft;
            startLeft = startLeft + w;
            // A tag wraps only if it does not start the line and would overflow. For example, with
            // a 330px container, the previous tag ending at 300 and a width of 50, the tag would
            // start at 306 and end at 356, so it moves to a new line with left 0 and startLeft
            // becomes 50.
            if (itemRect.left > 0 && startLeft > containerWidth) {
                lineNum += 1;
                // Once the line limit is exceeded, the remaining items are not laid out.
                if (lineNum > limitLineNum) {
                    break;
                }
                startTop = startTop + itemHeight + paddingV;;
                itemRect.left = 0;

                startLeft = w;
            }
            itemRect.right = itemRect.left + w;
            itemRect.bottom = startTop;
            itemRect.top = itemRect.bottom - itemHeight;

            if (itemRect.right > layoutWidth) {
                layoutWidth = (int) itemRect.right;
            }
            itemRects.add(itemRect);
        }
        itemCount = itemRects.size();
        layoutHeight = (int) startTop;
        // With the limit tip, a layout wider than the screen width minus the right margin minus
        // 10dp is redone: with only the first item if there are exactly two (showAll stays true,
        // so it is checked again), otherwise with an empty list. A layout that fits is redone with
        // showAll false, which ends the recursion.
        if (showAll && showLimitTip) {
            if (layoutWidth > ScreenUtils2.sWidthPixels - limitRightMargin - ScreenUtils2.dip2px(10f)) {
                if (items.size()==2){
                    layoutWidth=0;
                    setItemList(items.subList(0,1),true);
                }else {
                    layoutWidth = 0;
                    setItemList(new ArrayList<RebateRedpacksBean>(),false);
                }
            } else {
                layoutWidth = 0;
                setItemList(items, false);
            }
        } else if (showAll) {
            if (layoutWidth > ScreenUtils2.sWidthPixels / 2 - ScreenUtils2.dip2px(30f)) {
                layoutWidth = 0;
                setItemList(items.subList(0,1), false);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (items == null) {
            return;
        }
        RectF itemRect;
        String txt;
        // Same width as the container in layoutItems. A tag capped at it always starts at x = 0,
        // because it wraps to a new line, and its text is ellipsized in the middle and drawn from
        // paddingH.
        int actualWidth = ScreenUtils2.sWidthPixels - ScreenUtils2.dip2px(15) * 2;
        for (int i = 0; i < itemCount; i++) {
            txt = items.get(i).getRedpackShortName();
            itemRect = itemRects.get(i);
            paint.setColor(0xffff4000);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(itemRect, itemRadius, itemRadius, paint);
            if (itemRect.width() >= actualWidth) {
                txt = TextUtils.ellipsize(txt, textPaint, actualWidth - paddingH, TextUtils.TruncateAt.MIDDLE).toString();
            }

            textPaint.setColor(0xffff4000);
            if (itemRect.width() >= actualWidth) {
                canvas.drawText(txt, paddingH, itemRect.top + textBaseline, textPaint);
            } else {
                canvas.drawText(txt, itemRect.centerX() - textPaint.measureText(txt) / 2, itemRect.top + textBaseline, textPaint);
            }

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Returns 0 before any layout or when nothing was laid out.
     */
    protected int getVisibleItemCounts() {
        return itemRects != null && itemRects.size() > 0 ? itemRects.size():0;
    }
}
