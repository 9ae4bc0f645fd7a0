/*
 * Draws a set of rounded keyword chips that wrap into rows, taken either from a history list of
 * strings or from a hot list of KeyBean. Calling setHistoryList or setHotList picks the mode and
 * runs layoutItems. layoutItems computes one rectangle per chip, stops at limitLineNum rows, and
 * records the total height that onMeasure reports. onDraw paints the chips in those rectangles,
 * with an icon and orange text for hot items. onTouchEvent reports a tap to the listener when the
 * finger goes down and up on the same chip.
 */
package com.obraren.vipgift.main.search.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obraren.vipgift.base.utils.ScreenUtils2;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.search.data.KeyBean;

import java.util.ArrayList;
import java.util.List;

public class KeyLayout extends View {

    private List<String> historyList;
    private List<KeyBean> hotList;
    /**
     * Starts as the list size but is cut to the number of laid-out rectangles. onDraw loops up to
     * it, so it never indexes past itemRects.
     */
    private int itemCount;
    private TextPaint mTextPaint;
    private Paint mBgPaint;
    private List<RectF> itemRects;
    private boolean isHotMode;
    private int itemPadding;
    private int itemHeight;
    private int cornerRadius;
    private OnItemSelectListener onItemSelectListener;
    private float textBaseline;
    private int pressedIndex;
    /**
     * Bottom edge of the last row, and the height reported by onMeasure. It stays 0 until a list
     * is set.
     */
    private int mContentHeight;
    private int iconGap;
    private Rect mIconSrcRect;
    private RectF mIconRect;
    private Bitmap mIconBitmap;
    private int mIconWidth;
    private int mIconHeight;
    /**
     * 999 acts as no row limit in practice.
     */
    private int limitLineNum = 999;

    public KeyLayout(Context context) {
        super(context);
        init(context);
    }

    public KeyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KeyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 设置最多显示行数
     */
    public void setLimitLineNum(int lineNum) {
        // Takes effect only on the next setHistoryList or setHotList call, because layout runs
        // there.
        limitLineNum = lineNum;
    }


    private void init(Context context) {
        setClickable(true);
        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(ScreenUtils2.sp2px(13f));
        cornerRadius = ScreenUtils2.dip2px(16f);
        itemHeight = ScreenUtils2.dip2px(27f);
        itemPadding = ScreenUtils2.dip2px(14f);
        // Centers the glyph box vertically in a chip. ascent is negative and descent positive, so
        // with itemHeight 81, ascent -30 and descent 8, the baseline is 40 - (-22 / 2) = 51.
        // itemHeight / 2 is integer division.
        textBaseline = itemHeight / 2 - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        iconGap = ScreenUtils2.dip2px(3f);

        mIconSrcRect = new Rect();
        mIconRect = new RectF();
        // The whole bitmap is the source rectangle and is drawn scaled into a 12dp square.
        mIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.search_ic_key_url);
        mIconSrcRect.set(0, 0, mIconBitmap.getWidth(), mIconBitmap.getHeight());
        mIconWidth = ScreenUtils2.dip2px(12f);
        mIconHeight = ScreenUtils2.dip2px(12f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height ignores the parent's spec and is always mContentHeight. The width is whatever
        // size the spec carries.
        setMeasuredDimension(width, mContentHeight);
    }

    public void setHistoryList(List<String> historyList) {
        this.historyList = historyList;
        // Layout is computed only here. Later changes to the same list are not reflected until a
        // setter is called again.
        itemCount = historyList.size();
        isHotMode = false;
        layoutItems();
    }

    public void setHotList(List<KeyBean> hotList) {
        this.hotList = hotList;
        itemCount = hotList.size();
        isHotMode = true;
        layoutItems();
    }

    public void setOnItemSelect(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(int position, boolean isHot);
    }

    private void layoutItems() {
        itemRects = new ArrayList<>();
        int padding = ScreenUtils2.dip2px(10f);
        int textPadding = ScreenUtils2.dip2px(12f);
        // The width limit comes from the screen width minus 15dp on each side, not from this
        // view's measured width.
        int maxTextWidth = ScreenUtils2.sWidthPixels - ScreenUtils2.dip2px(15f)*2;
        float curRight = 0, curBottom = itemHeight;
        int line = 1;
        for (int i = 0; i < itemCount; i++) {
            String name;
            boolean isHot = false;
            if (isHotMode) {
                name = hotList.get(i).getKeyword();
                isHot = hotList.get(i).isHot();
            } else {
                name = historyList.get(i);
            }

            RectF rect = new RectF();
            float textLength = mTextPaint.measureText(name) + itemPadding * 2;
            if (isHot) {
                textLength += mIconWidth + iconGap;
            }
            // Chips are capped at the row width. onDraw ellipsizes the text of a capped chip.
            float itemWidth = Math.min(textLength, maxTextWidth);

            // The gap goes only between chips, never before the first chip of a row.
            if (curRight != 0) {
                curRight += padding;
            }
            rect.left = curRight;
            curRight += itemWidth;

            // The rect.left > 0 test keeps the first chip of a row from wrapping. For example,
            // with max 1000 and gap 30, chips of 600 and 500 give a second left of 630 and right
            // of 1130 > 1000. The second chip therefore moves to a new row with left 0 and right
            // 500.
            if (rect.left > 0 && curRight > maxTextWidth) {  // 需要换行了
                line++;
                if (line > limitLineNum) {
                    // Later items get no rectangle, so they are neither drawn nor tappable.
                    break;
                }
                // curBottom tracks the bottom of the current row. Rows are itemHeight tall with a
                // 12dp gap between them.
                curBottom += itemHeight + textPadding;
                rect.left = 0;
                curRight = itemWidth;
            }

            rect.right = rect.left + itemWidth;
            rect.bottom = curBottom;
            rect.top = rect.bottom - itemHeight;

            itemRects.add(rect);

        }
        itemCount = itemRects.size();
        mContentHeight = (int) curBottom;
        // requestLayout is needed so onMeasure reports the new mContentHeight. invalidate repaints
        // the chips.
        requestLayout();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before any list is set, itemRects is null, so hit testing must be skipped.
        if (historyList == null && hotList == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedIndex = findItemIndex(event);
                break;
            case MotionEvent.ACTION_UP:
                // A selection needs the same chip under both down and up, and -1 means no chip.
                // The index matches the list position, because rectangles are built in list order.
                if (pressedIndex == findItemIndex(event) && pressedIndex != -1 && onItemSelectListener != null) {
                    onItemSelectListener.onItemSelect(pressedIndex, isHotMode);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    private int findItemIndex(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        for (int i = 0; i < itemRects.size(); i++) {
            if (itemRects.get(i).contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (historyList == null && hotList == null) {
            return;
        }
        int maxTextWidth = ScreenUtils2.sWidthPixels - ScreenUtils2.dip2px(15f)*2;
        for (int i = 0; i < itemCount; i++) {
            String name;
            boolean isHot = false;
            if (isHotMode) {
                name = hotList.get(i).getKeyword();
                isHot = hotList.get(i).isHot();
            } else {
                name = historyList.get(i);
            }
            RectF itemRect = itemRects.get(i);
            mBgPaint.setColor(0xFFF6F6F6);
            canvas.drawRoundRect(itemRect, cornerRadius, cornerRadius, mBgPaint);
            // Only capped chips reach this width. Their text is cut in the middle to fit inside
            // the padding, and also inside the icon for hot items.
            if (itemRect.width() >= maxTextWidth) {
                int maxWidth = isHot ?  maxTextWidth - itemPadding * 2 - mIconWidth - iconGap : maxTextWidth - itemPadding * 2;
                name = TextUtils.ellipsize(name, mTextPaint, maxWidth, TextUtils.TruncateAt.MIDDLE).toString();
            }
            if (isHot) {
                mTextPaint.setColor(0xFFFF4219);
                mIconRect.left = itemRect.left + itemPadding;
                mIconRect.top = itemRect.top + (itemRect.height() - mIconHeight) / 2;
                mIconRect.right = mIconRect.left + mIconWidth;
                mIconRect.bottom = mIconRect.top + mIconHeight;
                canvas.drawBitmap(mIconBitmap, mIconSrcRect, mIconRect,  mBgPaint);
                canvas.drawText(name, mIconRect.right + iconGap, itemRect.top + textBaseline, mTextPaint);
            } else {
                mTextPaint.setColor(0xFF222222);
                if (itemRect.width() >= maxTextWidth) {
                    // A capped chip always starts a row at left 0, either because it is first or
                    // because it wraps. So x = itemPadding is its left padding.
                    canvas.drawText(name, itemPadding , itemRect.top + textBaseline, mTextPaint);
                } else {
                    // Text in an uncapped chip is centered horizontally on the chip.
                    canvas.drawText(name,
                            itemRect.centerX() - mTextPaint.measureText(name) / 2,
                            itemRect.top + textBaseline, mTextPaint);
                }
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow drops the bitmap, so it is decoded again when the view is
        // reattached.
        if (mIconBitmap == null) {
            mIconBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.search_ic_key_url);
            mIconSrcRect.set(0, 0, mIconBitmap.getWidth(), mIconBitmap.getHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener is cleared on detach and must be set again after reattaching.
        onItemSelectListener = null;
        mIconBitmap = null;
    }

    /**
     * 已布局（可见）的条目数
     */
    protected int getVisibleItemCounts() {
        // Counts laid-out chips only, so items cut by limitLineNum are excluded. It returns 0
        // before any list is set.
        return itemRects != null && itemRects.size() > 0 ? itemRects.size() : 0;
    }
}
