/*
 * Event with one code, 1, for a successful order; data carries any payload the sender attached.
 */
package com.quavafen.stepaward.business.event;

public class OrderEvent extends BaseEvent {

    public OrderEvent(int what) {
        super(what);
    }

    public OrderEvent(int what, Object data) {
        super(what, data);
    }


    public static final int WHAT_ORDER_SUCCESS = 1;
}
