package com.obraren.vipgift.main.legendary.bean;

/**
 * One tab of a page's topic module: its id selects the goods list shown below the modules.
 */
public class TopicInfoBean {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }}
