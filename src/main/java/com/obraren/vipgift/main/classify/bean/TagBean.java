/*
 * Plain data holder for a tag: a name and an int product position, read and written through its
 * getters and setters.
 */
package com.obraren.vipgift.main.classify.bean;

public class TagBean {

    private String name;
    private int productPosition;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProductPosition() {
        return productPosition;
    }

    public void setProductPosition(int productPosition) {
        this.productPosition = productPosition;
    }
}
