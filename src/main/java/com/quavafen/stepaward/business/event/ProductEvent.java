/*
 * Event for a settings status change and for remove or restore clicks, codes 1 to 3; every
 * constructor takes a what code.
 */
package com.quavafen.stepaward.business.event;

public class ProductEvent extends BaseEvent {

    public ProductEvent(int what) {
        super(what);
    }

    public ProductEvent(int what, Object data) {
        super(what, data);
    }

    public static final int WHAT_SETTING_STATUS_CHANGE = 1; //状态切换
    public static final int WHAT_CLICK_REMOVE_PRODUCT = 2; //点击移除商品
    public static final int WHAT_CLICK_RESTORE_PRODUCT = 3; //点击还原商品

}
