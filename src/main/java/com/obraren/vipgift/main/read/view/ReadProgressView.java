package com.obraren.vipgift.main.read.view;

import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obraren.vipgift.main.R;

/**
 * The "read a product, earn coins" badge of the product pages: a progress ring that fills in
 * steps while the user reads, the coins of the last reward, and a summary dialog.
 */
public class ReadProgressView extends FrameLayout {

    /** Length of the fill animation of a fifth of the ring. */
    private static final long STEP_DURATION = 300;

    private final ProgressBar mProgressBar;
    private final TextView mTvCoins;
    private int mReadResidueTimes;

    public ReadProgressView(Context context) {
        this(context, null);
    }

    public ReadProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_read_progress, this);
        mProgressBar = findViewById(R.id.pb_read_progress);
        mTvCoins = findViewById(R.id.tv_read_coins);
    }

    public void setReadResidueTimes(int readResidueTimes) {
        mReadResidueTimes = readResidueTimes;
    }

    /**
     * Moves the ring to progress (0-100). Refused (false) when no reward is left today, unless
     * forced. stepFraction is the share of the ring one step takes, for the animation's length.
     */
    public boolean setProgress(int progress, float stepFraction, boolean needAnimation, boolean isForceUpdate) {
        if (mReadResidueTimes <= 0 && !isForceUpdate) {
            return false;
        }
        int target = Math.min(100, Math.max(0, progress));
        if (needAnimation) {
            ValueAnimator animator = ValueAnimator.ofInt(mProgressBar.getProgress(), target);
            animator.setDuration((long) (STEP_DURATION * stepFraction * 5));
            animator.addUpdateListener(animation -> mProgressBar.setProgress((int) animation.getAnimatedValue()));
            animator.start();
        } else {
            mProgressBar.setProgress(target);
        }
        return true;
    }

    /** A reward came: shows its coins. */
    public void updateText(double coins, int residueTimes) {
        mReadResidueTimes = residueTimes;
        mTvCoins.setText("+" + formatCoins(coins));
    }

    public void showTip() {
        Toast.makeText(getContext(), R.string.read_progress_tip, Toast.LENGTH_SHORT).show();
    }

    public void showDialog(double totalCoins, int residueTimes) {
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.read_progress_title)
                .setMessage(getContext().getString(R.string.read_progress_summary, formatCoins(totalCoins), residueTimes))
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private static String formatCoins(double coins) {
        return coins == (long) coins ? String.valueOf((long) coins) : String.valueOf(coins);
    }
}
