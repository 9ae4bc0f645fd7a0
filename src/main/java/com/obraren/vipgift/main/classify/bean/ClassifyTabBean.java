/*
 * Holds one sort tab of the classify product list, an id and a display name, filled by fastjson
 * from the sortList array.
 */
package com.obraren.vipgift.main.classify.bean;

public class ClassifyTabBean {

    private int id;
    private String sortName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }
}
