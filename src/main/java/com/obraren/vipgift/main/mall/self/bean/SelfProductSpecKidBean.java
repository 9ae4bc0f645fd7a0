/*
 * Holds one spec dimension: the string k and a list of SelfProductSpecVidBean values. vidList
 * stays null until it is set, which ChooseSpecKeyLayout.setItemList treats as an empty list.
 */
package com.obraren.vipgift.main.mall.self.bean;

import java.util.List;

public class SelfProductSpecKidBean {

    private String k;
    private List<SelfProductSpecVidBean> vidList;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public List<SelfProductSpecVidBean> getVidList() {
        return vidList;
    }

    public void setVidList(List<SelfProductSpecVidBean> vidList) {
        this.vidList = vidList;
    }
}
