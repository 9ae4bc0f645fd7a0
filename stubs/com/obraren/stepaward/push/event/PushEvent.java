// Stand-in for the maker's push module event (com.obraren.stepaward.push): a push message kind and its data.
package com.obraren.stepaward.push.event;

public class PushEvent {
    private final int what;
    private final Object data;

    public PushEvent(int what, Object data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public Object getData() {
        return data;
    }
}
