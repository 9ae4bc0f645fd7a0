/*
 * Network state event; defines what codes 0 for network available and 1 for disabled.
 */
package com.obraren.vipgift.business.message;

public class NetworkEvent extends BaseMessage {


    public final static int NET_WORK_AVAILABLE =0;

    public final static int NET_WORK_DISABLED = 1;

    public NetworkEvent() {
    }

    public NetworkEvent(int what) {
        super(what);
    }

    public NetworkEvent(int what, Object data) {
        super(what, data);
    }
}
