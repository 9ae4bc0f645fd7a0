/*
 * Pairs a label id with its display name. The two-argument constructor fills both, and the
 * no-argument one leaves the id 0 and the name null.
 */
package com.obraren.vipgift.main.home.bean;

/**
 * An article label (JSON "labels"): id and name.
 */
public class ArticleTagBean {

    private int id;
    private String labelName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }
    public ArticleTagBean() {
    }

    public ArticleTagBean(int id, String labelName) {
        this.id = id;
        this.labelName = labelName;
    }
}
