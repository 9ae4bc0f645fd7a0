/*
 * Carries search events over the event bus as a type code plus a payload kept by BaseMessage. The
 * second constructor also carries a RecommendKeyBean, with the redpack tab id string as the
 * payload.
 */
package com.obraren.vipgift.main.search.event;

import com.obraren.vipgift.business.message.BaseMessage;
import com.obraren.vipgift.main.search.data.RecommendKeyBean;

/**
 * 搜索相关的Event
 */
public class SearchEvent extends BaseMessage
{
    //添加信息到存储中的事件
    public static final int ADD_INFO_TO_STORAGE_EVENT = 1;

    /**
     * Posted by a recommended-word chip tap, with the keyword string as the payload.
     */
    public static final int SEARCH_BG_RECOMMENT_WORD = 2;

    public static final int SEARCH_INSERT_RECOMMEND_KEY = 3;

    /**
     * Set only by the three-argument constructor; null otherwise.
     */
    public RecommendKeyBean recommendKeyBean;


    public SearchEvent(int type, Object object)
    {
        super(type, object);
    }

    public SearchEvent(int type, RecommendKeyBean recommendKeyBean, String redpackTabId)
    {
        super(type, redpackTabId);
        this.recommendKeyBean = recommendKeyBean;
    }
}
