/*
 * Mutable holder for a tab switch: the target tab id and whether the switch is forced.
 */
package com.obraren.vipgift.main.red;

/**
 * description: 标签切换
 *
 */
public class RedTabParam {
    public int tabId;

    /**
     * 是否强制改变标签
     */
    public boolean forcibly;


    public RedTabParam() {
    }

    public RedTabParam(int tabId) {
        this.tabId = tabId;
    }
}
