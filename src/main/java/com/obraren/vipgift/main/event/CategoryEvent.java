package com.obraren.vipgift.main.event;

import com.obraren.vipgift.business.message.BaseMessage;

/**
 * Category events: 1 a category item was clicked (data: its page id), 2 a category board was picked.
 */
public class CategoryEvent extends BaseMessage {
    public static final int WHAT_CATRGOTY_ITEM_CLICK = 1;
    public static final int WHAT_CATRGOTY_BOARD_SELECT = 2;

    public CategoryEvent(int what) {
        super(what);
    }

    public CategoryEvent(int what, Object data) {
        super(what, data);
    }
}
