package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraren.vipgift.main.R;

/**
 * The float at the right edge of the home feed: either the sign-up entry (its title from the
 * server) or the reward amount still to be had. It slides half out while the list scrolls.
 */
public class MainRightFloatIconView extends FrameLayout {

    private static final long ANIM_DURATION = 300;
    private static final long SHOW_DELAY = 1000;

    private final TextView mTvSignUp;
    private final TextView mTvRemaining;
    private boolean mShowSignUp;
    private final Runnable mShowRunnable = this::doShowAnim;

    public MainRightFloatIconView(Context context) {
        this(context, null);
    }

    public MainRightFloatIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_main_right_float_icon, this);
        mTvSignUp = findViewById(R.id.tv_float_sign_up);
        mTvRemaining = findViewById(R.id.tv_float_remaining);
    }

    public void updateIcon(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTvSignUp.setText(title);
        }
    }

    public void showSignUpView() {
        mShowSignUp = true;
        mTvSignUp.setVisibility(VISIBLE);
        mTvRemaining.setVisibility(GONE);
        setVisibility(VISIBLE);
    }

    public void showRemainingAmountView() {
        mShowSignUp = false;
        mTvSignUp.setVisibility(GONE);
        mTvRemaining.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void hideRemainingAmountView() {
        mTvRemaining.setVisibility(GONE);
        if (!mShowSignUp) {
            setVisibility(GONE);
        }
    }

    /** remaining of max (in fen) is still to be had. */
    public void updateRemainingAmount(long remaining, double max) {
        mTvRemaining.setText(getContext().getString(R.string.float_remaining_amount,
                PriceTextView.formatPrice(remaining / 100.0), PriceTextView.formatPrice(max / 100.0)));
    }

    /** Shows what fits the state: the sign-up entry while it is wanted, else the amount. */
    public void updateStatus() {
        if (mShowSignUp) {
            showSignUpView();
        } else if (mTvRemaining.length() > 0) {
            showRemainingAmountView();
        }
    }

    /** While the list scrolls the float moves half out of the screen. */
    public void hideAnim() {
        removeAnimRunnable();
        animate().translationX(getWidth() / 2f).alpha(0.5f).setDuration(ANIM_DURATION).start();
    }

    /** Back in, a moment after the list stopped. */
    public void showAnim() {
        removeAnimRunnable();
        postDelayed(mShowRunnable, SHOW_DELAY);
    }

    public void removeAnimRunnable() {
        removeCallbacks(mShowRunnable);
    }

    private void doShowAnim() {
        animate().translationX(0).alpha(1f).setDuration(ANIM_DURATION).start();
    }

    public void clean() {
        removeAnimRunnable();
        animate().cancel();
    }
}
