package com.obraren.vipgift.main.mine.event;

import com.obraren.vipgift.business.message.BaseMessage;

/**
 * Tells the Mine page's views that the treasure-box state (MineFragment.BOX_STATE) changed.
 */
public class MineStateEvent extends BaseMessage {
    public MineStateEvent(int what) {
        super(what);
    }
}
