/*
 * Select and unselect codes 1 and 2 for the first item; every constructor takes a what code, data
 * optional.
 */
package com.quavafen.stepaward.business.event;

public class CategoryFirstItemEvent extends BaseEvent {

    public static final int WHAT_CATEGOTY_FIRST_ITEM_SELECT = 1;
    public static final int WHAT_CATEGOTY_FIRST_ITEM_UNSELECT = 2;

    public CategoryFirstItemEvent(int what) {
        super(what);
    }

    public CategoryFirstItemEvent(int what, Object data) {
        super(what, data);
    }
}
