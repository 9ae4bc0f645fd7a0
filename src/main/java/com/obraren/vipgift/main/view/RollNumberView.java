package com.obraren.vipgift.main.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One digit of RollNumberTextView: counts up from its start digit to its end digit (passing 9 to
 * 0 when the end is smaller), after the given delay.
 */
public class RollNumberView extends AppCompatTextView {

    private static final long ROLL_DURATION = 800;

    private int mStartNumber;
    private int mEndNumber;

    public RollNumberView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setNumber(int startNumber, int endNumber) {
        mStartNumber = startNumber;
        mEndNumber = endNumber;
        setText(String.valueOf(startNumber));
    }

    public void start(int delay) {
        final int steps = (mEndNumber - mStartNumber + 10) % 10;
        ValueAnimator animator = ValueAnimator.ofInt(0, steps);
        animator.setDuration(ROLL_DURATION);
        animator.setStartDelay(delay);
        animator.addUpdateListener(animation ->
                setText(String.valueOf((mStartNumber + (int) animation.getAnimatedValue()) % 10)));
        animator.start();
    }
}
