package com.obraren.vipgift.main.home.event;

import com.obraren.vipgift.business.message.BaseMessage;

/**
 * Article tag bar sync: 1 scrolled (data "scrollX:tabId"), 2 a tag was picked (data "tagId:tabId").
 */
public class ArticleEvent extends BaseMessage {
    public static final int WHAT_TAG_SCROLL = 1;
    public static final int WHAT_TAG_SELECT = 2;

    public ArticleEvent(int what) {
        super(what);
    }

    public ArticleEvent(int what, Object data) {
        super(what, data);
    }
}
