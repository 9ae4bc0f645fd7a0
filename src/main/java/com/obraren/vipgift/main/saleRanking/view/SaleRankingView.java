/*
 * Callbacks through which sales-ranking logic delivers classify info results or reports a load
 * failure.
 */
package com.obraren.vipgift.main.saleRanking.view;

import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;

import java.util.List;

public interface SaleRankingView {
    void updateClassifyInfosView(List<ClassifyInfosBean> classifyInfoses);

    void showErrorView();

}
