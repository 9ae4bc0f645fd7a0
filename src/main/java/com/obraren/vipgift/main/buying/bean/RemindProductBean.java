/*
 * Plain holder for a product id and a start time, both kept as the strings given, with no parsing
 * or checks.
 */
package com.obraren.vipgift.main.buying.bean;

public class RemindProductBean {

    private String productId;
    private String startTime;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
