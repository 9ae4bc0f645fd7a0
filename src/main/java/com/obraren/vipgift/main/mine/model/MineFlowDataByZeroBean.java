/*
 * Holds one topic of the zero-buy flow: its id, its title and the products listed under it.
 * MineView.updateFlowDataByZero receives these as a list.
 */
package com.obraren.vipgift.main.mine.model;

import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;

import java.util.List;

/**
 * One topic of the zero-buy flow on the Mine page, with its products.
 */
public class MineFlowDataByZeroBean {

    private int topicId;
    private String title;
    /**
     * This is null until it is set, so readers must check it before iterating.
     */
    private List<ClassifyInfosBean> productInfoList;

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<ClassifyInfosBean> getProductInfoList() {
        return productInfoList;
    }

    public void setProductInfoList(List<ClassifyInfosBean> productInfoList) {
        this.productInfoList = productInfoList;
    }
}
