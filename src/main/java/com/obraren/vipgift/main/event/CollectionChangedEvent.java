package com.obraren.vipgift.main.event;

import com.obraren.vipgift.business.message.BaseMessage;

/**
 * A product's collection state changed: data is the product.
 */
public class CollectionChangedEvent extends BaseMessage {
    public static final int WHAT_COLLECT = 1;
    public static final int WHAT_CANCEL_COLLECT = 2;

    public CollectionChangedEvent(int what) {
        super(what);
    }

    public CollectionChangedEvent(int what, Object data) {
        super(what, data);
    }
}
