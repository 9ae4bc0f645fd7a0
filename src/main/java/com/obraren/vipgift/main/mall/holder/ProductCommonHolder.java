/*
 * Holds detail-list rows that show a fixed layout with no data. A view inflated without layout
 * params gets full list width and wraps its content height.
 */
package com.obraren.vipgift.main.mall.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 商品详情里只显示布局、不绑定数据的项（间隔、简介、标题）
 */
public class ProductCommonHolder extends RecyclerView.ViewHolder {

    public ProductCommonHolder(View itemView) {
        super(itemView);
        if (itemView.getLayoutParams() == null) {
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
