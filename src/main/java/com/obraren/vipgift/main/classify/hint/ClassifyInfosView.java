/*
 * Callbacks through which the product-list presenter shows a first page with sort tabs, the
 * ranking module, or an error state.
 */
package com.obraren.vipgift.main.classify.hint;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.bean.ClassifyTabBean;

import java.util.List;

/**
 * 分类商品列表，由 ClassifyInfoPresenter 回调
 */
public interface ClassifyInfosView {

    /**
     * As ClassifyInfoPresenter builds them, both lists may be empty but are never null.
     */
    void updateClassifyInfosView(List<ClassifyTabBean> tabBeanList, List<ClassifyInfosBean> infosBeans);

    void updateRankingInfosView(List<ProductInfo> rankingInfoList);

    void showErrorView();
}
