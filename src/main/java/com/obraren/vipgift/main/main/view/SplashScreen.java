package com.obraren.vipgift.main.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obraren.vipgift.business.message.OverlayAdEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launch cover of the mall main screen. It hides after a short time, or at once when a
 * launch ad is laid over the screen, and then tells its callback.
 */
public class SplashScreen extends FrameLayout {

    private static final long SHOW_DURATION = 1500;

    private SplashScreenCallback mCallback;
    private boolean mHidden;
    private final Runnable mHideRunnable = this::hide;

    public interface SplashScreenCallback {
        void onSplashScreenInVisible();
    }

    public SplashScreen(Context context) {
        this(context, null);
    }

    public SplashScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(SplashScreenCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (!mHidden) {
            postDelayed(mHideRunnable, SHOW_DURATION);
        }
    }

    /** A launch ad covers the screen now: the splash is no longer needed. */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void overlayAd(OverlayAdEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        hide();
    }

    private void hide() {
        if (mHidden) {
            return;
        }
        mHidden = true;
        removeCallbacks(mHideRunnable);
        setVisibility(GONE);
        if (mCallback != null) {
            mCallback.onSplashScreenInVisible();
        }
    }

    public void destroy() {
        removeCallbacks(mHideRunnable);
        mCallback = null;
        EventBus.getDefault().unregister(this);
    }
}
