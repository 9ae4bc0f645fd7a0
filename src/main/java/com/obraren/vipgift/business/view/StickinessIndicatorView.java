/*
 * Draws page markers for a ViewPager straight onto the canvas. onPageScrolled stores the current
 * page and scroll fraction. onDraw then lays out rounded bars from left to right, shrinking the
 * current bar and growing the next as the fraction rises. getCount gives the number of data pages,
 * dropping the two extra pages of a looping pager. onMeasure sizes the view to fit every bar with
 * one at the selected width. All sizes are raw pixels, not dp.
 */
package com.obraren.vipgift.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的页码指示：每页一小段圆角线，当前页的线更长、颜色不同，随滑动拉伸
 */
public class StickinessIndicatorView extends View implements ViewPager.OnPageChangeListener {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private ViewPager mViewPager;
    private boolean mIsLoop;
    private int mLineHeight = 6;
    private int mLineWidth = 6;
    private int mSelectedLineWidth = 18;
    private int mRadius = 3;
    private int mPadding = 8;
    private int mNormalColor = 0xFFCCCCCC;
    private int mSelectedColor = 0xFFFF4D4D;
    private int mPosition;
    private float mOffset;

    public StickinessIndicatorView(Context context) {
        super(context);
    }

    public StickinessIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param isLoop 循环轮播（BannerView：首尾各多一页）时页码换算为数据下标
     */
    public void setViewPager(ViewPager viewPager, boolean isLoop) {
        mViewPager = viewPager;
        mIsLoop = isLoop;
        viewPager.addOnPageChangeListener(this);
        // The measured width depends on the page count, so a new layout is requested as well as a
        // redraw.
        requestLayout();
        invalidate();
    }

    public void setLineHeight(int lineHeight) {
        mLineHeight = lineHeight;
        requestLayout();
    }

    public void setLineWidth(int lineWidth, int selectedLineWidth) {
        mLineWidth = lineWidth;
        mSelectedLineWidth = selectedLineWidth;
        requestLayout();
    }

    public void setRadius(int radius) {
        mRadius = radius;
        invalidate();
    }

    public void setPadding(int padding) {
        mPadding = padding;
        requestLayout();
    }

    public void setColor(int normalColor, int selectedColor) {
        mNormalColor = normalColor;
        mSelectedColor = selectedColor;
        invalidate();
    }

    private int getCount() {
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // A looping adapter of 5 pages holds 3 data pages. With 2 or fewer pages, nothing is
        // subtracted.
        return mIsLoop && count > 2 ? count - 2 : count;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // With the default sizes, 4 pages give 3*(6+8)+18 = 60 px by 6 px, before resolveSize
        // applies the parent's limits.
        int width = count == 0 ? 0 : (count - 1) * (mLineWidth + mPadding) + mSelectedLineWidth;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(mLineHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getCount();
        // One page draws nothing but still measures 18 px wide.
        if (count <= 1) {
            return;
        }
        // In loop mode, pager position 1 is data page 0. With count 3, position 0 gives (0-1+3)%3
        // = 2, and position 4 gives 3%3 = 0.
        int current = mIsLoop ? (mPosition - 1 + count) % count : mPosition;
        // With the defaults, grow reaches 12 at full offset. At offset 0.5, grow is 6, so the
        // current and next bars are both 12 px and the total width stays constant.
        float grow = (mSelectedLineWidth - mLineWidth) * mOffset;
        float left = 0;
        for (int i = 0; i < count; i++) {
            float width = mLineWidth;
            if (i == current) {
                width = mSelectedLineWidth - grow;
            } else if (i == (current + 1) % count) {
                width = mLineWidth + grow;
            }
            // Only the current index gets the selected color; colors switch rather than blend
            // during a swipe.
            mPaint.setColor(i == current ? mSelectedColor : mNormalColor);
            mRect.set(left, 0, left + width, mLineHeight);
            canvas.drawRoundRect(mRect, mRadius, mRadius, mPaint);
            left += width + mPadding;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // onPageScrolled alone drives the drawing: a settled page reports its position with offset
        // 0, so the two page callbacks below can stay empty.
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
