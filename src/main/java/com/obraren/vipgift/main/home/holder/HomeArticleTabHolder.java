package com.obraren.vipgift.main.home.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.home.bean.ArticleTagBean;
import com.obraren.vipgift.main.home.view.ArticleTagBar;

import java.util.List;

/**
 * The tag bar row above the articles or the goods of a topic; the goods form also shows the
 * topic's sub-tags.
 */
public class HomeArticleTabHolder extends RecyclerView.ViewHolder {

    private final ArticleTagBar mTagBar;

    public HomeArticleTabHolder(ArticleTagBar itemView) {
        super(itemView);
        mTagBar = itemView;
    }

    public void bindData(List<ArticleTagBean> tags, boolean needForce) {
        mTagBar.bindData(tags, needForce);
    }

    public void bindData(List<ArticleTagBean> tags, List<ArticleTagBean> tagTabs, int tabId, boolean needForce) {
        mTagBar.setTabId(tabId);
        mTagBar.bindData(tags, needForce);
        mTagBar.bindDataByTagTab(tagTabs, needForce);
    }
}
