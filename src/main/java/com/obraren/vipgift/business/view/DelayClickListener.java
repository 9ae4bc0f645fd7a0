/*
 * Subclasses implement onDelayClick. onClick is final, so every click passes the time check first.
 */
package com.obraren.vipgift.business.view;

import android.view.View;

/**
 * 防止连击的点击监听：距上次有效点击不足 {@link #MIN_DELAY_MILLIS} 的点击被忽略
 */
public abstract class DelayClickListener implements View.OnClickListener {

    public static final long MIN_DELAY_MILLIS = 500;

    private long mLastClickTime;

    @Override
    public final void onClick(View v) {
        // elapsedRealtime does not change with the wall clock, so clock changes cannot skew the
        // gap.
        long now = android.os.SystemClock.elapsedRealtime();
        if (now - mLastClickTime < MIN_DELAY_MILLIS) {
            return;
        }
        mLastClickTime = now;
        onDelayClick(v);
    }

    public abstract void onDelayClick(View v);
}
