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
    }
}
