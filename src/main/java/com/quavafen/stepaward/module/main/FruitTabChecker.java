/*
 * Treats tab ids 9 and 10 as fruit tabs and every other id as not.
 */
package com.quavafen.stepaward.module.main;

public class FruitTabChecker {

    public static boolean checkFruitTabId(int tabId) {
        return tabId == 9 || tabId == 10;
    }
}
