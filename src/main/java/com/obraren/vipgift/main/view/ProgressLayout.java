/*
 * Shows a progress bar with start, end and current values, and a progress label that slides
 * horizontally to sit over the filled part of the bar. setData fills the three labels, sets the
 * bar to a percentage with a floor of 20, then posts a task that moves the label once the bar has
 * a measured width. The child views are found only in onFinishInflate, so setData depends on this
 * view having been inflated from XML.
 */
package com.obraren.vipgift.main.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.main.R;

public class ProgressLayout extends RelativeLayout {

    private ProgressBar progressBar;
    private TextView progressText;
    private TextView startText;
    private TextView endText;

    public ProgressLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ProgressLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ProgressLayout(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_redpacket_progress, this, true);
    }

    /**
     * When the view is built in code this callback is not called and these fields stay null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        progressText = (TextView) findViewById(R.id.tv_progress);
        startText = (TextView) findViewById(R.id.tv_start);
        endText = (TextView) findViewById(R.id.tv_end);
    }

    /**
     * These three overrides only delegate to the superclass and change no behaviour.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void setData(final float progress, float start, float end) {
        setStart(start);
        setEnd(end);
        setProgress(progress);

        // Progress is taken as a share of end, not of the end minus start range: progress 30 and
        // end 120 give 25.
        final float percent = progress / end * 100;
        // The bar never shows less than 20, so progress 5 of 100 still fills it to 20.
        progressBar.setProgress(Math.max(20, (int) percent));

        // The label's position is held between 20 and 80 percent so it moves at most 0.6 of the
        // bar's half-width from the centre.
        final float finalPercent;
        if (percent < 20) {
            finalPercent = 20;
        } else if (percent > 80) {
            finalPercent = 80;
        } else {
            finalPercent = percent;
        }

        // Posting delays the work until after layout, when the bar's measured width is no longer
        // zero.
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                int progressWidth = progressBar.getMeasuredWidth()/2;
                // With a 400px bar, half-width 200 and finalPercent 65, distance is (65-50)/50*200
                // = 60px right; finalPercent 20 gives -120px.
                float distance = (finalPercent - 50)/50 * progressWidth;
                ObjectAnimator alpha = ObjectAnimator.ofFloat(progressText, "translationX", 0f, distance);
                // A zero duration applies the translation at once, and the label is shown only
                // after it has moved, so it never appears at the centre first.
                alpha.setDuration(0);
                alpha.start();
                progressText.setVisibility(View.VISIBLE);
            }
        });
    }

    private void setProgress(float progress) {
        // String.valueOf of a float always includes a decimal part, so 50 shows as "50.0".
        progressText.setText(String.valueOf(progress));
    }

    private void setStart(float start) {
        startText.setText(String.valueOf(start));
        TextStyleUtils.setTextRegular(startText);
    }

    private void setEnd(float end) {
        endText.setText(String.valueOf(end));
        TextStyleUtils.setTextRegular(endText);
    }
}
