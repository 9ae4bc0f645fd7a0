/*
 * Describes the overflow entry: the icon drawn in the bar and the items listed in its drop-down.
 */
package com.obraren.vipgift.business.web.actionbarmenu.bean;

import java.util.ArrayList;

public class ActionBarHideInfo {
    private String icon;
    private ArrayList<ActionBarItem> actionBarHideList;

    public String getIcon() {
        return icon;
    }

    /**
     * Bound from the JSON key action_bar_hide_list; the menu adds the overflow icon only when this
     * list is non-empty.
     */
    public ArrayList<ActionBarItem> getAction_bar_hide_list() {
        return actionBarHideList;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setAction_bar_hide_list(ArrayList<ActionBarItem> actionBarHideList) {
        this.actionBarHideList = actionBarHideList;
    }
}
