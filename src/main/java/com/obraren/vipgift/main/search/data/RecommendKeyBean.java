package com.obraren.vipgift.main.search.data;

import java.util.List;

/**
 * Keywords the result list shows as one row, inserted before the product at insertPosition.
 */
public class RecommendKeyBean {

    private int insertPosition;
    private List<KeyBean> keywords;

    public int getInsertPosition() {
        return insertPosition;
    }

    public void setInsertPosition(int insertPosition) {
        this.insertPosition = insertPosition;
    }

    public List<KeyBean> getKeywords() {
        return keywords;
    }

    public void setKeywords(List<KeyBean> keywords) {
        this.keywords = keywords;
    }
}
