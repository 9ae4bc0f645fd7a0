/*
 * Plain holder of a height and a type string with no what code; height stays 0 and type null until
 * set.
 */
package com.quavafen.stepaward.business.event;

public class AppWebPageHeightEvent {
    private int height;
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
