/*
 * A Scroller that gives every scroll the same fixed duration, stored in scrollDuration. Both
 * startScroll overloads route to the five-argument superclass call with that stored value, so the
 * page-change speed is set only by setmDuration.
 */
package com.obraren.vipgift.base.view.viewPagerAnimation;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * -------------------------------------
 * 描述：自定义ViewPager的滑动速度
 * -------------------------------------
 */

public class ViewPagerScroller extends Scroller {

    /**
     * The default is 1500 milliseconds, the unit that Scroller uses for durations.
     */
    private int scrollDuration = 1500;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration passed by the caller is discarded and replaced with scrollDuration.
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, scrollDuration);
    }

    public int getmDuration() {
        return scrollDuration;
    }

    /**
     * A new value takes effect at the next startScroll call. The value is not checked here.
     */
    public void setmDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
    }
}
