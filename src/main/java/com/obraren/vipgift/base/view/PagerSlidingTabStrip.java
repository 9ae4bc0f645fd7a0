/*
 * Builds one text tab per page title of a ViewPager adapter, then draws a bottom divider and a
 * sliding indicator under the tabs. setViewPager adds a page-change listener. Its scroll callbacks
 * store the position and offset that onDraw uses to move the indicator between neighbouring tabs.
 * Its selection callbacks restyle the tabs and scroll the strip so the chosen tab is centered.
 * notifyDataSetChanged rebuilds the tabs and is needed again after the adapter changes. Color and
 * indicator setters take effect at once, but setAllCaps and setExpandCalculateDeviation apply only
 * at the next rebuild.
 */
package com.obraren.vipgift.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.base.utils.ScreenUtils2;

/**
 * ViewPager 的标签栏：标签文字取自 adapter 的页标题，选中的标签下画指示线，点击标签切页
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    /**
     * Sole child of the scroll view, holding one TextView per page. A tab's child index equals its
     * page index.
     */
    private final LinearLayout mTabsContainer;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private ViewPager mViewPager;
    /**
     * Holds the page index and the 0-to-1 fraction toward the next page from the last
     * onPageScrolled call. During a swipe this index is the left-hand visible page, not
     * necessarily the selected one.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;
    private int mTextColor = 0xFF666666;
    private int mSelectedTextColor = 0xFF333333;
    private int mIndicatorColor = 0xFFFF2728;
    private int mDividerColor = 0x1A000000;
    private boolean mIsHideIndicator;
    private boolean mIndicatorIsRoundRect;
    private boolean mIsNeedShortIndicatorLine;
    private boolean mSelectTextNeedBold;
    private boolean mAllCaps;
    private int mExpandCalculateDeviation;
    /**
     * Indicator thickness and short-line width, converted from dp once when the view is created.
     */
    private final int mIndicatorHeight = ScreenUtils2.dip2px(3);
    private final int mShortIndicatorWidth = ScreenUtils2.dip2px(16);

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport lets the tab row stretch to the strip width when the tabs are narrower
        // than the strip. setWillNotDraw(false) is required because onDraw paints the divider and
        // indicator on this view.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // viewPager must be non-null, because a listener is added to it before anything else
        // happens.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mCurrentPosition = position;
                mCurrentOffset = positionOffset;
                invalidate();
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles();
                View tab = mTabsContainer.getChildAt(position);
                if (tab != null) {
                    // Centers the chosen tab. Example: a 1080 px strip and a 200 px tab at left
                    // 900 give a scroll x of 900 - 880/2 = 460. HorizontalScrollView clamps values
                    // outside the scrollable range.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Tabs are built immediately, so the pager should already have its adapter.
        notifyDataSetChanged();
    }

    /**
     * 按 adapter 的页重建标签
     */
    public void notifyDataSetChanged() {
        // Old tabs are removed first, so with no pager or no adapter the strip is left empty.
        mTabsContainer.removeAllViews();
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // Equal widths are based on the screen width, not on the strip's own width, minus the
        // deviation for content beside the strip.
        int totalWidth = ScreenUtils2.getScreenWidth() - mExpandCalculateDeviation;
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null title gives an empty tab. All-caps converts through toString, which drops any
            // text styling, and uses the default locale.
            tab.setText(title == null ? "" : (mAllCaps ? title.toString().toUpperCase() : title));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(14);
            int padding = ScreenUtils2.dip2px(12);
            tab.setPadding(padding, 0, padding, 0);
            // The lambda captures the per-iteration copy of the index, so each tab selects its own
            // page.
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(position));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // Up to five tabs share the width equally; for example, 1080 px and 4 tabs gives 270
            // px each. With more tabs, or a deviation that leaves no width, tabs keep wrap-content
            // widths and the strip scrolls.
            if (count <= 5 && totalWidth > 0) {
                params = new LinearLayout.LayoutParams(totalWidth / count, LinearLayout.LayoutParams.MATCH_PARENT);
            }
            mTabsContainer.addView(tab, params);
        }
        // Seeds the indicator position from the pager, so it is drawn correctly before any scroll
        // callback arrives.
        mCurrentPosition = mViewPager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        // The selected index comes from the pager rather than mCurrentPosition, because the latter
        // follows the scroll position during a drag.
        int selected = mViewPager == null ? 0 : mViewPager.getCurrentItem();
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            // The cast holds because notifyDataSetChanged only adds TextViews.
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            boolean isSelected = i == selected;
            tab.setTextColor(isSelected ? mSelectedTextColor : mTextColor);
            tab.setTypeface(isSelected && mSelectTextNeedBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mTabsContainer.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        mPaint.setColor(mDividerColor);
        // The divider is a 1 px line at the bottom edge. It spans the whole tab row, so tabs
        // scrolled off screen still have it.
        canvas.drawRect(0, height - 1, mTabsContainer.getWidth(), height, mPaint);
        if (mIsHideIndicator) {
            return;
        }
        // The position is clamped to the last tab, so a stored index beyond the current tab count
        // still finds a view.
        View current = mTabsContainer.getChildAt(Math.min(mCurrentPosition, count - 1));
        float left = current.getLeft();
        float right = current.getRight();
        // Moves both edges toward the next tab by the offset. Example: the current tab spans
        // 0..200, the next spans 200..360, and the offset is 0.5. The result is left 100 and right
        // 280.
        if (mCurrentOffset > 0 && mCurrentPosition < count - 1) {
            View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        // Short mode keeps only the center of the interpolated span and draws a fixed width around
        // it.
        if (mIsNeedShortIndicatorLine) {
            float center = (left + right) / 2;
            left = center - mShortIndicatorWidth / 2f;
            right = center + mShortIndicatorWidth / 2f;
        }
        mPaint.setColor(mIndicatorColor);
        mRect.set(left, height - mIndicatorHeight, right, height);
        // A radius of half the height turns the ends into semicircles; 0 draws a square-cornered
        // bar.
        float radius = mIndicatorIsRoundRect ? mIndicatorHeight / 2f : 0;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }

    public void setIsHideIndicator(boolean isHideIndicator) {
        mIsHideIndicator = isHideIndicator;
        invalidate();
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        updateTabStyles();
    }

    public void setSelectedTextColor(int selectedTextColor) {
        mSelectedTextColor = selectedTextColor;
        updateTabStyles();
    }

    public void setIndicatorIsRoundRect(boolean indicatorIsRoundRect) {
        mIndicatorIsRoundRect = indicatorIsRoundRect;
        invalidate();
    }

    /**
     * 平分宽度时从屏幕宽度里扣除的部分（标签栏两侧的其他内容）
     */
    public void setExpandCalculateDeviation(int expandCalculateDeviation) {
        // Read only by notifyDataSetChanged, so set it before setViewPager or rebuild afterwards.
        mExpandCalculateDeviation = expandCalculateDeviation;
    }

    public void setAllCaps(boolean allCaps) {
        // Applied only when the tabs are next rebuilt.
        mAllCaps = allCaps;
    }

    public void setSelectTextNeedBold(boolean selectTextNeedBold) {
        mSelectTextNeedBold = selectTextNeedBold;
        updateTabStyles();
    }

    public void setIsNeedShortIndicatorLine(boolean isNeedShortIndicatorLine) {
        mIsNeedShortIndicatorLine = isNeedShortIndicatorLine;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        invalidate();
    }
}
