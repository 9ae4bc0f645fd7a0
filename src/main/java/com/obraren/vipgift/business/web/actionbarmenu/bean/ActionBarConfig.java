/*
 * Holds a parsed action bar configuration: one list of items shown directly in the bar and a
 * separate block of items kept behind an overflow icon.
 */
package com.obraren.vipgift.business.web.actionbarmenu.bean;

import java.util.ArrayList;

public class ActionBarConfig {
    private ArrayList<ActionBarItem> actionBarNormalList;
    private ActionBarHideInfo actionBarHideInfo;

    /**
     * fastjson binds through these underscore-named accessors, so the JSON key for this list is
     * action_bar_normal_list.
     */
    public ArrayList<ActionBarItem> getAction_bar_normal_list() {
        return actionBarNormalList;
    }

    public void setAction_bar_normal_list(ArrayList<ActionBarItem> actionBarNormalList) {
        this.actionBarNormalList = actionBarNormalList;
    }

    public ActionBarHideInfo getAction_bar_hide_info() {
        return actionBarHideInfo;
    }

    public void setAction_bar_hide_info(ActionBarHideInfo actionBarHideInfo) {
        this.actionBarHideInfo = actionBarHideInfo;
    }
}
