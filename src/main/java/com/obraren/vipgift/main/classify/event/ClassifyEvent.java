/*
 * Carries an int kind and optional data on EventBus. ClassifyInfoPresenter posts kinds 5, 6 and 7,
 * and ClassifyRelativeLayout reads kind 11.
 */
package com.obraren.vipgift.main.classify.event;

import com.obraren.vipgift.business.message.BaseMessage;

/**
 * 分类页的事件，what 为事件类型，data 为附带数据
 */
public class ClassifyEvent extends BaseMessage {

    public ClassifyEvent(int what) {
        super(what);
    }

    public ClassifyEvent(int what, Object data) {
        super(what, data);
    }
}
