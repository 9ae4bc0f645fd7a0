/*
 * Generic event payload that pairs an int type code with optional data. The no-argument and
 * one-argument constructors leave what at 0 and data null, and both fields stay mutable after
 * construction.
 */
package com.obraren.vipgift.business.message;

/**
 * EventBus 消息的基类：消息类型 what 与附带的数据
 */
public class BaseMessage<T> {

    private int what;
    private T data;

    public BaseMessage() {
    }

    public BaseMessage(int what) {
        this.what = what;
    }

    public BaseMessage(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
