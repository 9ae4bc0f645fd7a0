/*
 * Turns off swipe paging, so pages change only from code. The one-argument setCurrentItem animates
 * unless setIsCloseScrollAnim(true) was called; in that case it jumps straight to the page.
 */
package com.obraren.vipgift.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 不能用手势左右滑动的 ViewPager，只由代码切页；setIsCloseScrollAnim(true) 时切页不带滑动动画
 */
public class NoSlideViewPager extends ViewPager {

    private boolean mIsCloseScrollAnim;

    public NoSlideViewPager(Context context) {
        super(context);
    }

    public NoSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsCloseScrollAnim(boolean isCloseScrollAnim) {
        mIsCloseScrollAnim = isCloseScrollAnim;
    }

    @Override
    public void setCurrentItem(int item) {
        // Only this overload reads the flag. Callers of setCurrentItem(int, boolean) still choose
        // the animation themselves.
        super.setCurrentItem(item, !mIsCloseScrollAnim);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false here and from onTouchEvent means the pager never intercepts or consumes
        // a touch. Child pages still receive their taps, but a swipe never moves the pager.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
