/*
 * Shows an integer as a horizontal row of RollNumberView digits, each rolling from a start digit
 * to a target digit. startAnimator clears earlier views, lines up the start and end numbers digit
 * by digit from the right, creates one child per digit of the end number, and then starts every
 * child with a value that rises by 50 from one child to the next.
 */
package com.obraren.vipgift.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.obraren.vipgift.base.utils.NumberFormatUtils;
import com.obraren.vipgift.base.utils.ScreenUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字滚动
 */

public class RollNumberTextView extends LinearLayout {

    private List<RollNumberView> numberViews = new ArrayList<>();

    /**
     * currentOffset is reset to this before each run, so the first child gets 150, the next 200,
     * and so on.
     */
    private int initialOffset = 100;
    private int currentOffset = initialOffset;

    public RollNumberTextView(Context context) {
        this(context, null);
    }

    public RollNumberTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollNumberTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    /**
     * Each call rebuilds all children, so repeated calls don't accumulate views.
     */
    public void startAnimator(int num, int endNum) {
        numberViews.clear();
        currentOffset = initialOffset;
        removeAllViews();
        // If a check fails, num is replaced by a fixed constant and endNum by Integer.MAX_VALUE.
        if (!NumberFormatUtils.isNumber(String.valueOf(num))) {
            num = 1866986;
        }

        if (!NumberFormatUtils.isNumber(String.valueOf(endNum))) {
            endNum = Integer.MAX_VALUE;
        }

        String startStr = String.valueOf(num);
        String endStr = String.valueOf(endNum);
        LayoutParams params =  new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
        // One params object is shared by every child except the first, giving a 1dp gap between
        // digits but none before the first.
        params.leftMargin = ScreenUtils2.dip2px(1);
        // If endNum has more digits, its extra leading digits roll up from 0; for 95 to 120,
        // difference is 1, so the views run 0→1, 9→2 and 5→0.
        if (startStr.length() != endStr.length()) {
            int difference = endStr.length() - startStr.length();
            for (int i = 0; i < difference; i++) {
                RollNumberView n;
                n = new RollNumberView(getContext());
                n.setNumber(0, endStr.charAt(i)-'0');
                numberViews.add(n);
                if (i != 0) {
                    addView(n, params);
                } else {
                    addView(n);
                }
            }
            for (int i = 0; i < startStr.length(); i++) {
                RollNumberView n;
                n = new RollNumberView(getContext());
                // Indexing endStr at i+difference lines start digits up from the right.
                n.setNumber(startStr.charAt(i)-'0', endStr.charAt(i+difference)-'0');
                numberViews.add(n);
                addView(n, params);
            }
        } else {
            for (int i = 0; i < startStr.length(); i++) {
                RollNumberView n;
                n = new RollNumberView(getContext());
                n.setNumber(startStr.charAt(i)-'0', endStr.charAt(i)-'0');
                numberViews.add(n);
                if (i != 0) {
                    addView(n, params);
                } else {
                    addView(n);
                }
            }
        }

        // Each view receives a value 50 larger than the previous one, so the digits start one
        // after another rather than all together.
        for (RollNumberView numberView : numberViews) {
            currentOffset += 50;
            numberView.start(currentOffset);
        }
    }


}
