/*
 * Message type for EventBus whose only id is SELECT_NEXT_TAB_EVENT, posted by the ranking list
 * footer with the next category index as data.
 */
package com.obraren.vipgift.main.categoryRanking.event;

import com.obraren.vipgift.business.message.BaseMessage;

public class CategoryRankingEvent extends BaseMessage {

    public static final int SELECT_NEXT_TAB_EVENT = 1;

    public CategoryRankingEvent() {
    }

    public CategoryRankingEvent(int id) {
        super(id);
    }

    public CategoryRankingEvent(int id, Object data) {
        super(id, data);
    }
}
