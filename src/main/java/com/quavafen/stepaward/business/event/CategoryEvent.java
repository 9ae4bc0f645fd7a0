/*
 * Category click event with codes 1 and 2; it has no no-arg constructor, so a what code is always
 * given.
 */
package com.quavafen.stepaward.business.event;

public class CategoryEvent extends BaseEvent {

    public static final int WHAT_CATRGOTY_ITEM_CLICK = 1; //点击分类列表
    public static final int WHAT_CATRGOTY_BOARD_SELECT = 2; //点击分类弹框
    public CategoryEvent(int what) {
        super(what);
    }

    public CategoryEvent(int what, Object data) {
        super(what, data);
    }
}
