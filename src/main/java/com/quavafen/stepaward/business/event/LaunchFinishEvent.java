/*
 * Declares the same code, 1, as LaunchEvent, so the two events are told apart only by their class.
 */
package com.quavafen.stepaward.business.event;

public class LaunchFinishEvent extends BaseEvent {

    public LaunchFinishEvent(){

    }

    public LaunchFinishEvent(int what){
        super(what);
    }

    public LaunchFinishEvent(int what, Object data){
        super(what,data);
    }

    public static final int WHAT_FINISH_LAUNCH = 1;

}
