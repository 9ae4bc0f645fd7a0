/*
 * Holds one tag's article feed and the tag list, mapped from the JSON keys labels and articleList,
 * and tracks paging so that mergeData can append later pages onto the first. The page number and
 * hasMore decide whether another page should be requested.
 */
package com.obraren.vipgift.main.home.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 文章数据
 * 包含了标签和文章流
 */

public class ArticleDataBean {

    /** 文章列表 */
    private List<ArticleBean> mArticleList;

    /** 标签列表 */
    private List<ArticleTagBean> mTagList;

    /** 标签id */
    private Integer mLabelId;

    /** 当前已加载的页码 */
    private int mPageNum;

    /** 是否还有更多数据 */
    private boolean mHasMore = true;

    @JSONField(name = "labels")
    public List<ArticleTagBean> getTagList() {
        return mTagList;
    }

    @JSONField(name = "labels")
    public void setTagList(List<ArticleTagBean> tagList) {
        mTagList = tagList;
    }

    @JSONField(name = "articleList")
    public List<ArticleBean> getArticleList() {
        return mArticleList;
    }

    @JSONField(name = "articleList")
    public void setArticleList(List<ArticleBean> articleList) {
        mArticleList = articleList;
    }

    public Integer getLabelId() {
        return mLabelId;
    }

    public int getPageNum() {
        return mPageNum;
    }

    public void setPageNum(int pageNum) {
        mPageNum = pageNum;
    }

    /** 获取流数量 */
    public int getFlowNum() {
        if (mArticleList != null) {
            return mArticleList.size();
        }

        return 0;
    }

    /** 标签数量 */
    public int getTagNum() {
        if (mTagList != null) {
            return mTagList.size();
        }
        return 0;
    }

    public void setLabelId(int labelId) {
        mLabelId = labelId;

        // 有文章时，给每篇文章记录当前标签id
        if (getFlowNum() > 0) {
            for (ArticleBean b : mArticleList) {
                b.setCurrentLabelId(labelId);
            }
        }
    }

    /** 合并新的数据 */
    public void mergeData(ArticleDataBean newData) {

        // Page 1 replaces the list outright and resets paging; hasMore becomes false only when
        // that first page is empty.
        if (newData.getPageNum() == 1) {
            // 首页数据
            mArticleList = newData.getArticleList();
            mPageNum = 1;
            mHasMore = newData.getFlowNum() > 0;
        } else {
            // Pages not newer than the current one are ignored, e.g. page 3 arriving again after
            // page 3 was merged, so articles are not appended twice.
            if (mPageNum >= newData.getPageNum()) {
                return;
            }

            if (newData.getFlowNum() > 0) {
                // Appending needs a non-null list left by an earlier page-1 merge.
                mArticleList.addAll(newData.getArticleList());
                mPageNum = newData.getPageNum();
                mHasMore = true;
            } else {
                // An empty later page ends paging but keeps the page number, so that page can
                // still be merged if it later arrives with items.
                mHasMore = false;
            }
        }
    }

    public boolean hasMore() {
        return mHasMore;
    }
}
