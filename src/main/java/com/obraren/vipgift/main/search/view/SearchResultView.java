/*
 * Callbacks a search result screen implements: relevance keywords, recommended keywords, the
 * product list, the total count, recommended products, and closing the screen.
 */
package com.obraren.vipgift.main.search.view;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.search.data.KeyBean;
import com.obraren.vipgift.main.search.data.RecommendKeyBean;

import java.util.List;

public interface SearchResultView {
	void updateRelevanceView(List<KeyBean> relevanceList);
	void close();
	void updateRecommendKeyList(List<RecommendKeyBean> recommendKeyList);
	void updateListView(List<ProductInfo> searchLists);
    void updateTotalCount(int totalCount);
    void setRecommenList(List<ProductInfo> recommenList);
    void updateRecommendData(List<ProductInfo> recommenList);
}
