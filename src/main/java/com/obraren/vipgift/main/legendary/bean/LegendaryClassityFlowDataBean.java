/*
 * Collects the goods flow of a topic tab for the adapter. The lists are created empty and never
 * replaced, so callers add to the returned lists directly and the counts always follow their
 * sizes.
 */
package com.obraren.vipgift.main.legendary.bean;

import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.ArticleTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods flow of a topic tab: its products (with inserted modules) and its tags.
 */
public class LegendaryClassityFlowDataBean {

    private final List<ClassifyInfosBean> infosBeanList = new ArrayList<>();
    private final List<ArticleTagBean> tagTabList = new ArrayList<>();
    private boolean flowGoodsTwo;

    public List<ClassifyInfosBean> getInfosBeanList() {
        return infosBeanList;
    }

    public List<ArticleTagBean> getTagTabList() {
        return tagTabList;
    }

    /**
     * The count is the size of the whole list, whatever kind of items it holds.
     */
    public int getFlowNum() {
        return infosBeanList.size();
    }

    public int getTagNum() {
        return tagTabList.size();
    }

    public boolean isFlowGoodsTwo() {
        return flowGoodsTwo;
    }

    public void setFlowGoodsTwo(boolean flowGoodsTwo) {
        this.flowGoodsTwo = flowGoodsTwo;
    }
}
