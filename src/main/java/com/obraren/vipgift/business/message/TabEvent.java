/*
 * Event holding a single tab id, set once in the constructor.
 */
package com.obraren.vipgift.business.message;

public class TabEvent {

    private int tabId;

    public TabEvent(int tabId) {
        this.tabId = tabId;
    }

    public int getTabId() {
        return tabId;
    }
}
