/*
 * Horizontal tab strip that mirrors a ViewPager. setViewPager builds one TextView per adapter
 * page, using the page title and 12dp side padding. A tap on a tab sets the pager's current item.
 * The strip registers its own page-change listener on the pager, and that listener marks the shown
 * tab as selected and scrolls it into view. The listener also forwards every callback to the
 * optional listener from setOnPageChangeListener. That optional listener can be set before or
 * after setViewPager, because it is read at callback time.
 */
package com.obraren.vipgift.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A scrolling row of page titles over a ViewPager: a tap shows that page, the shown page's title
 * is selected and scrolled into view.
 */
public class VipgiftSmartTabLayout extends HorizontalScrollView {

    private final LinearLayout mTabStrip;
    private ViewPager mViewPager;
    /**
     * The caller's listener, which receives all three pager callbacks forwarded.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * The listener this view registered on mViewPager. It is kept so a later setViewPager can
     * remove it from the old pager.
     */
    private ViewPager.OnPageChangeListener mPagerListener;

    public VipgiftSmartTabLayout(Context context) {
        this(context, null);
    }

    public VipgiftSmartTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabStrip = new LinearLayout(context);
        addView(mTabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        // Without this removal, a previously bound pager would keep changing this strip's
        // selection after rebinding.
        if (mViewPager != null && mPagerListener != null) {
            mViewPager.removeOnPageChangeListener(mPagerListener);
        }
        mViewPager = viewPager;
        // Tabs are rebuilt from scratch on every call, so a changed adapter needs another
        // setViewPager call.
        mTabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // Converts 12dp to pixels for the current screen; at a density of 3 this gives 36px on
        // each side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        // A null adapter gives no tabs, but the listener below is still attached.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            final int position = i;
            // mViewPager is read when the tab is clicked, so it always targets the pager bound at
            // that moment.
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(position));
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        viewPager.addOnPageChangeListener(mPagerListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Selection is updated here before the caller's listener runs.
                select(position);
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        // The pager does not report the page it already shows, so the initial selection is applied
        // directly.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            // setSelected lets each tab's selected-state text color or background take effect,
            // with exactly one tab selected when position is in range.
            mTabStrip.getChildAt(i).setSelected(i == position);
        }
        // With no tabs, or a position past the last tab, selection is still cleared but no
        // scrolling happens.
        if (position < mTabStrip.getChildCount()) {
            // Scrolls so the tab's left edge lines up with the left edge of this view, as far as
            // the content allows.
            smoothScrollTo(mTabStrip.getChildAt(position).getLeft(), 0);
        }
    }
}
