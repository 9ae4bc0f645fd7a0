/*
 * Holds an int code and an untyped payload; subclasses add only constructors and code constants,
 * so receivers cast data to the type the sender used.
 */
package com.quavafen.stepaward.business.event;

/**
 * 事件基类：what 标识事件类型，data 携带数据
 */
public class BaseEvent {
    protected int what;
    protected Object data;

    /**
     * Leaves what at 0 and data at null.
     */
    public BaseEvent(){

    }
    public BaseEvent(int what){
        this(what,null);
    }

    public BaseEvent(int what,Object data){
        this.what=what;
        this.data=data;
    }


    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
