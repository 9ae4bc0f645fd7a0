/*
 * One selectable value of a spec, holding an id, display text v and two flags. ChooseSpecKeyLayout
 * reads choose to mark an item selected and red, and none to disable it and grey it. When both
 * flags are set, none decides the colour.
 */
package com.obraren.vipgift.main.mall.self.bean;

public class SelfProductSpecVidBean {

    private String vid;
    private String v;
    private boolean choose;
    private boolean none;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isNone() {
        return none;
    }

    public void setNone(boolean none) {
        this.none = none;
    }
}
