/*
 * Message type for product detail page events, carrying one of four codes: page destroyed, video
 * banner changed, video hidden and paused, or video shown and played. The constructors pass the
 * code and optional content on to BaseMessage.
 */
package com.obraren.vipgift.main.mall.detail;

import com.obraren.vipgift.business.message.BaseMessage;

public class ProductDetailPageMessage extends BaseMessage {
    public static final int WHAT_PRODUCT_DETAIL_PAGE_DESTROY = 1;
    public static final int WHAT_PRODUCT_DETAIL_PAGE_VIDEO_BANNER_CHANGE = 2;
    public static final int WHAT_PRODUCT_DETAIL_PAGE_VIDEO_HIDE_PAUSE = 3;
    public static final int WHAT_PRODUCT_DETAIL_PAGE_VIDEO_SHOW_PLAY = 4;

    public ProductDetailPageMessage() {
    }

    public ProductDetailPageMessage(int what) {
        super(what);
    }

    public ProductDetailPageMessage(int what, Object content) {
        super(what, content);
    }
}
