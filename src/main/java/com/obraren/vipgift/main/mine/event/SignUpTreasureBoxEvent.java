package com.obraren.vipgift.main.mine.event;

import com.obraren.vipgift.business.message.BaseMessage;

/**
 * Asks the sign-up treasure box to show the state given as what (a MineFragment.BOX_STATE_ value).
 */
public class SignUpTreasureBoxEvent extends BaseMessage {
    public SignUpTreasureBoxEvent(int what) {
        super(what);
    }
}
