/*
 * Raw-typed BaseMessage subclass, so data is an untyped Object; subscribers pick it out by its
 * class.
 */
package com.obraren.vipgift.business.message;

/**
 * 新手引导任务的事件：what 为事件类型，data 为附带的数据
 */
public class GuideTaskEvent extends BaseMessage {

    public GuideTaskEvent(int what) {
        super(what);
    }

    public GuideTaskEvent(int what, Object data) {
        super(what, data);
    }
}
