/*
 * Event with five codes, one per level, so the code number equals the level shown; the no-arg
 * constructor leaves what at 0, which names no level.
 */
package com.quavafen.stepaward.business.event;

public class ShowLevelEvent extends BaseEvent {

    public ShowLevelEvent(){

    }

    public ShowLevelEvent(int what){
        super(what);
    }

    public ShowLevelEvent(int what, Object data){
        super(what,data);
    }

    public static final int WHAT_SHOW_LEVEL_1 = 1;
    public static final int WHAT_SHOW_LEVEL_2 = 2;
    public static final int WHAT_SHOW_LEVEL_3 = 3;
    public static final int WHAT_SHOW_LEVEL_4 = 4;
    public static final int WHAT_SHOW_LEVEL_5 = 5;

}
