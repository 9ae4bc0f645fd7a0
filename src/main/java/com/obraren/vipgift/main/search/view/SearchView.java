/*
 * Callbacks a search screen implements: history and hot keyword lists, the broadcast text, hint
 * text, and relevance keywords for a typed word.
 */
package com.obraren.vipgift.main.search.view;

import com.obraren.vipgift.main.search.data.KeyBean;

import java.util.List;

public interface SearchView {
	void updateHistoryView(List<String> historyList);
	void updateHotView(List<KeyBean> hotList);
    void updateBroadcastText(String strKeyword,String progressAnimate);
    void updateHintTextView(String hints);
    void updateRelevanceView(String keyWord, List<KeyBean>  relevanceList);
}
