/*
 * Ranking row that inherits all behaviour from CommonProductSingleRowView and changes only which
 * layout getLayoutId reports.
 */
package com.obraren.vipgift.main.categoryRanking.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView;

/**
 * 分类排行榜里的一行商品：单行商品样式，左上角多一个名次
 */
public class CategoryRankingListItemView extends CommonProductSingleRowView {

    public CategoryRankingListItemView(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.category_ranking_list_item_view;
    }
}
