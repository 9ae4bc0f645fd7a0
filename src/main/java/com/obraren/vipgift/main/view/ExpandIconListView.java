/*
 * Lays out category icons as a vertical stack of horizontal rows, rebuilding every child view from
 * mDataList and mIconState in build. setDataList and setDefaultIconState both rebuild, while
 * setMaxLine only stores the value, so it takes effect at the next rebuild. Tapping an icon
 * reports its bean to OnIconClickListener. Tapping the more cell unfolds the list and then tells
 * ClickCallBack its position.
 */
package com.obraren.vipgift.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Category icons in rows of ROW_NUM. Folded, at most maxLine rows show and the last cell is a
 * "more" cell that unfolds the rest; unfolded, every icon shows.
 */
public class ExpandIconListView extends LinearLayout {

    private static final int ROW_NUM = 4;
    public static final int STATE_EXPAND = 1;

    private final List<ClassifyBean> mDataList = new ArrayList<>();
    private int mMaxLine = 2;
    /**
     * 0 after new data, STATE_EXPAND once unfolded; any other value counts as folded.
     */
    private int mIconState;
    private ClickCallBack mClickCallBack;
    private OnIconClickListener mOnIconClickListener;

    public interface ClickCallBack {
        /** The "more" cell at this position was tapped. */
        void onClick(int position);
    }

    public interface OnIconClickListener {
        void onIconClick(ClassifyBean classifyBean);
    }

    public ExpandIconListView(Context context) {
        this(context, null);
    }

    public ExpandIconListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        mClickCallBack = clickCallBack;
    }

    public void setOnIconClickListener(OnIconClickListener onIconClickListener) {
        mOnIconClickListener = onIconClickListener;
    }

    public int getMaxLine() {
        return mMaxLine;
    }

    public void setMaxLine(int maxLine) {
        mMaxLine = maxLine;
    }

    public int getRowNum() {
        return ROW_NUM;
    }

    public void setDataList(List<ClassifyBean> dataList) {
        mDataList.clear();
        mDataList.addAll(dataList);
        // New data always starts folded, even if the previous list was unfolded.
        mIconState = 0;
        build();
    }

    public void setDefaultIconState(int state) {
        mIconState = state;
        build();
    }

    private void build() {
        removeAllViews();
        // Folding applies only when the icons do not fit; e.g. with maxLine 2 and 4 per row, 8
        // icons show in full with no more cell, while 10 fold.
        boolean folded = mIconState != STATE_EXPAND && mDataList.size() > mMaxLine * ROW_NUM;
        // One slot is given up for the more cell: 10 icons and maxLine 2 give 7 icons plus the
        // more cell, filling 8 cells in 2 rows.
        int iconCount = folded ? mMaxLine * ROW_NUM - 1 : mDataList.size();
        int cellCount = folded ? iconCount + 1 : iconCount;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout row = null;
        for (int i = 0; i < cellCount; i++) {
            // A new row starts every ROW_NUM cells, so row is set on the first pass before any
            // cell is added; rows share the height equally through weight 1.
            if (i % ROW_NUM == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
            }
            View cell = inflater.inflate(R.layout.item_expand_icon, row, false);
            TextView name = cell.findViewById(R.id.tv_icon_name);
            ImageView icon = cell.findViewById(R.id.iv_icon);
            final int position = i;
            if (i < iconCount) {
                final ClassifyBean bean = mDataList.get(i);
                name.setText(bean.getCategoryName());
                Glide.with(getContext()).load(bean.getImg()).into(icon);
                cell.setOnClickListener(v -> {
                    if (mOnIconClickListener != null) {
                        mOnIconClickListener.onIconClick(bean);
                    }
                });
            } else {
                name.setText(R.string.expand_icon_more);
                cell.setOnClickListener(v -> {
                    // The view unfolds itself before the callback, so the callback sees the full
                    // list already built.
                    mIconState = STATE_EXPAND;
                    build();
                    if (mClickCallBack != null) {
                        mClickCallBack.onClick(position);
                    }
                });
            }
            // Cells split the row width by weight, so a short last row stretches its cells: 2
            // cells each take half the width.
            row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }
}
