/*
 * Callbacks that pages and their container use to sync header scrolling.
 */
package com.obraren.vipgift.main.linkage;

public interface ScrollTabHolder {
    void adjustScroll(int scrollHeight, int headerHeight);

    void onHeaderScroll(int scrollY , int tabId);
}
