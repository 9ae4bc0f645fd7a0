/*
 * Draws page dots for a ViewPager as child views. setIndicatorViewPager rebuilds one 4dp dot per
 * adapter page and subscribes a listener, so each later page selection restyles all dots through
 * select. The selected dot becomes 10dp wide and orange-red; the rest stay 4dp and light gray. The
 * indicator hides itself with GONE when the adapter has zero or one page.
 */
package com.obraren.vipgift.business.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager 的页码指示：每页一个圆点，当前页的点加长、加深；只有一页时不显示
 */
public class CommonIndicatorView extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#FF5A3C");
    private static final int COLOR_NORMAL = Color.parseColor("#DDDDDD");

    private ViewPager mViewPager;
    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CommonIndicatorView(Context context) {
        this(context, null);
    }

    public CommonIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setIndicatorViewPager(ViewPager viewPager) {
        // Detaching from the previous pager first stops its page changes from restyling the newly
        // built dots.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        removeAllViews();
        // A pager with no adapter counts as zero pages, leaving no dots.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        setVisibility(count > 1 ? VISIBLE : GONE);
        int dot = dp(4);
        for (int i = 0; i < count; i++) {
            View view = new View(getContext());
            LayoutParams params = new LayoutParams(dot, dot);
            params.leftMargin = params.rightMargin = dot / 2;
            addView(view, params);
        }
        viewPager.addOnPageChangeListener(mPageChangeListener);
        // The starting page is styled here because the listener fires only on later selections.
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            boolean selected = i == position;
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp(2));
            shape.setColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
            view.setBackground(shape);
            // Changing the width through the existing LayoutParams takes effect only after the
            // requestLayout below.
            view.getLayoutParams().width = selected ? dp(10) : dp(4);
            view.requestLayout();
        }
    }

    /**
     * Rounds dp to pixels: at density 2.75, 4dp gives 11 px and 10dp gives 28 px (27.5 rounded).
     */
    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
