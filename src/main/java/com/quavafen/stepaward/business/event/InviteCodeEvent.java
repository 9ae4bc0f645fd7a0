/*
 * Invite-code event with codes 1 to 3; the no-arg constructor leaves what at 0, matching none of
 * them until setWhat runs.
 */
package com.quavafen.stepaward.business.event;

public class InviteCodeEvent extends BaseEvent {

    public InviteCodeEvent(){

    }

    public InviteCodeEvent(int what){
        super(what);
    }

    public InviteCodeEvent(int what, Object data){
        super(what,data);
    }

    public static final int WHAT_CLICK_INVITE_ITEM = 1;
    public static final int WHAT_GET_INVITE_CODE = 2;
    public static final int WHAT_CHECK_INVITE_CODE = 3;

}
