/*
 * A list footer row that shows the load-more state as a small spinner beside a gray caption,
 * centered in a row at least 44dp high. The constructor builds both children in code and then
 * calls setLoadStatus(0). A new footer therefore starts with the "pull up to load more" caption
 * and the spinner hidden. Callers change the state later by calling setLoadStatus with one of the
 * four codes.
 */
package com.obraren.vipgift.business.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obraren.vipgift.base.utils.ScreenUtils2;

/**
 * 列表底部的加载状态：0 上拉加载更多，1 加载中，2 没有更多了，3 加载失败
 */
public class CommonFooterView extends LinearLayout {

    private final ProgressBar mProgressBar;
    private final TextView mTextView;

    public CommonFooterView(Context context) {
        this(context, null);
    }

    public CommonFooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(ScreenUtils2.dip2px(44));
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(ScreenUtils2.dip2px(18), ScreenUtils2.dip2px(18)));
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.GRAY);
        mTextView.setTextSize(12);
        mTextView.setPadding(ScreenUtils2.dip2px(6), 0, 0, 0);
        addView(mTextView);
        setLoadStatus(0);
    }

    public void setLoadStatus(int status) {
        // Only status 1 shows the spinner. Every other value, including unknown ones, hides it
        // with GONE, so the caption alone stays centered.
        mProgressBar.setVisibility(status == 1 ? VISIBLE : GONE);
        switch (status) {
            case 1:
                mTextView.setText("正在加载...");
                break;
            case 2:
                mTextView.setText("没有更多了");
                break;
            case 3:
                mTextView.setText("加载失败，点击重试");
                break;
            // Any value outside 1 to 3 falls back to the status 0 caption.
            default:
                mTextView.setText("上拉加载更多");
                break;
        }
    }

    /**
     * @param color 背景色
     */
    public void setBackground(int color) {
        setBackgroundColor(color);
    }
}
