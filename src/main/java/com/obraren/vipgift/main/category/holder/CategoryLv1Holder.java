/*
 * Binds one first-level category row: the constructor caches the name label and selection marker
 * from the item view, and setData writes the category name from a ClassifyBean, then calls
 * setState so text color, background, marker and weight match the selection flag.
 */
package com.obraren.vipgift.main.category.holder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;

/**
 * 一级分类布局
 */

public class CategoryLv1Holder extends RecyclerView.ViewHolder {
    private View mView;
    private TextView mTvName;
    private View mSelectedView;

    private final int TEXT_COLOR_DEFAULT = 0xFF434343;
    private final int TEXT_COLOR_SELECTED = 0xFFFF4D4D;

    private final int BG_COLOR_SELECTED = 0xFFFFFFFF;
    /**
     * The alpha byte is zero here, so an unselected row's background is fully transparent while a
     * selected row gets opaque white.
     */
    private final int BG_COLOR_DEFAULT = 0xFFFFFF;

    public CategoryLv1Holder(View itemView) {
        super(itemView);
        mView = itemView;
        mTvName = mView.findViewById(R.id.tv_name);
        mSelectedView = mView.findViewById(R.id.view_selected);
    }

    public void setData(ClassifyBean classifyBean, boolean isSelected) {
        mTvName.setText(classifyBean.getCategoryName());
        setState(isSelected);
    }

    public void setState(boolean isSelected) {
        mTvName.setTextColor(isSelected ? TEXT_COLOR_SELECTED : TEXT_COLOR_DEFAULT);
        mView.setBackgroundColor(isSelected ? BG_COLOR_SELECTED : BG_COLOR_DEFAULT);
        // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not shift
        // when selection changes.
        mSelectedView.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        if (isSelected) {
            TextStyleUtils.setTextRegular(mTvName);
            mTvName.setTypeface(mTvName.getTypeface(), Typeface.BOLD);
        } else {
            TextStyleUtils.clearBold(mTvName);
        }
    }

}
