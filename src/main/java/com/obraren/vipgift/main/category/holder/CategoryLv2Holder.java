/*
 * ViewHolder for one second-level category that shows its name and fills an embedded GridView with
 * the leaf categories. Because the grid sits inside a scrolling list, setData passes the bean to
 * the grid adapter first and then sets the grid's height from the new cell count.
 */
package com.obraren.vipgift.main.category.holder;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.base.utils.TextStyleUtils;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.category.adapter.CategoryLv2GridAdapter;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;

/**
 * 二级分类布局：分类名和它的叶子分类宫格
 */
public class CategoryLv2Holder extends RecyclerView.ViewHolder {

    /**
     * 与 category_holder_lv2 里宫格的 numColumns 一致
     */
    private static final int GRID_COLUMNS = 3;

    private TextView mTvName;
    private GridView mGridView;
    private CategoryLv2GridAdapter mGridAdapter;

    public CategoryLv2Holder(View itemView) {
        super(itemView);
        mTvName = itemView.findViewById(R.id.tv_name);
        mGridView = itemView.findViewById(R.id.icon_gridview);
        mGridAdapter = new CategoryLv2GridAdapter(itemView.getContext());
        mGridView.setAdapter(mGridAdapter);
        TextStyleUtils.setTextRegular(mTvName);
    }

    public void setData(ClassifyBean classifyBean) {
        mTvName.setText(classifyBean.getCategoryName());
        mGridAdapter.setData(classifyBean);
        // This must follow mGridAdapter.setData, since the height is worked out from the adapter's
        // current count.
        fitGridHeight();
    }

    /**
     * 宫格放在列表项里，高度按行数撑开，显示全部叶子分类
     */
    private void fitGridHeight() {
        int count = mGridAdapter.getCount();
        if (count == 0) {
            // With no leaves, a height of 0 collapses the grid and nothing is measured.
            mGridView.getLayoutParams().height = 0;
            return;
        }
        // Only the first cell is built and measured unconstrained; every cell is assumed to share
        // its height.
        View item = mGridAdapter.getView(0, null, mGridView);
        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Ceiling division: 7 leaves give (7 + 2) / 3 = 3 rows. With 100px cells and 10px vertical
        // spacing the height is 3 * 100 + 2 * 10 = 320, since spacing falls only between rows.
        int rows = (count + GRID_COLUMNS - 1) / GRID_COLUMNS;
        mGridView.getLayoutParams().height = rows * item.getMeasuredHeight() + (rows - 1) * mGridView.getVerticalSpacing();
        mGridView.requestLayout();
    }
}
