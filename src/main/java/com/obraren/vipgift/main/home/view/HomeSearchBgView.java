/*
 * Draws the rounded search-box background as a drawable inset horizontally by a margin, and
 * accepts touches only inside that inset rectangle. touchRect is both the drawable's bounds and
 * the hit area. onSizeChanged and setMargin both recompute its left and right edges, so the margin
 * can change while the width stays the same. The drawable is loaded in init, dropped on detach and
 * reloaded on attach.
 */
package com.obraren.vipgift.main.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.vipgift.main.R;

public class HomeSearchBgView extends View {

    private Paint paint;
    private Rect touchRect;
    private GradientDrawable bgDrawable;
    private float margin;

    public HomeSearchBgView(Context context) {
        super(context);
        init();
    }

    public HomeSearchBgView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HomeSearchBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        touchRect = new Rect();

        // The cast requires bg_home_title_bar_search to inflate to a GradientDrawable, otherwise
        // construction throws ClassCastException.
        bgDrawable = (GradientDrawable) getContext().getResources().getDrawable(R.drawable.bg_home_title_bar_search);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until layout has given the view a width.
        if (getWidth() <= 0) {
            return;
        }

        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchRect.contains((int)event.getX(), (int)event.getY())) {
            // Returning false for touches in the margins leaves them unhandled, so they pass on to
            // other touch targets.
            return false;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        touchRect.top = 0;
        touchRect.bottom = h;
        touchRect.left = (int) margin;
        touchRect.right = (int) (w - margin);
        bgDrawable.setBounds(touchRect);
    }

    public void setMargin(float margin) {
        this.margin = margin;
        touchRect.left = (int) this.margin;
        // Before layout the width is 0, so right becomes negative. onSizeChanged later recomputes
        // it with the real width and the current margin.
        touchRect.right = (int) (getWidth() - this.margin);
        if (bgDrawable != null) {
            bgDrawable.setBounds(touchRect);
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (bgDrawable == null) {
            bgDrawable = (GradientDrawable) getContext().getResources().getDrawable(R.drawable.bg_home_title_bar_search);
            // Bounds are restored from touchRect because a freshly loaded drawable starts with
            // empty bounds.
            bgDrawable.setBounds(touchRect);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach the drawable is gone until reattach; onDraw and setMargin check it for null.
        bgDrawable = null;
    }
}
