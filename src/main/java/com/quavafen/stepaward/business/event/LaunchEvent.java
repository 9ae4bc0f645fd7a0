/*
 * Event with a single code, 1, for finishing launch; the no-arg constructor leaves what at 0.
 */
package com.quavafen.stepaward.business.event;

public class LaunchEvent extends BaseEvent {

    public LaunchEvent(){

    }

    public LaunchEvent(int what){
        super(what);
    }

    public LaunchEvent(int what, Object data){
        super(what,data);
    }

    public static final int WHAT_FINISH_LAUNCH = 1;

}
