/*
 * A LinearLayoutManager that keeps the three usual constructors. Its only change is in
 * onLayoutChildren, where an IndexOutOfBoundsException from the normal layout pass is caught and
 * printed.
 */
package com.obraren.vipgift.business.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表数据在布局过程中被替换时，RecyclerView 会抛出下标越界；这里吞掉这次布局而不让页面崩溃
 */
public class QuanLinearLayoutManager extends LinearLayoutManager {

    public QuanLinearLayoutManager(Context context) {
        super(context);
    }

    public QuanLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public QuanLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
