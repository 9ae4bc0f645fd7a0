/*
 * One menu entry: the name shown as a popup row, the icon string Glide loads into a bar icon, and
 * the action parsed as a route Uri when tapped.
 */
package com.obraren.vipgift.business.web.actionbarmenu.bean;

public class ActionBarItem {
    private String name;
    private String icon;
    private String action;

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getAction() {
        return action;
    }
}
