/*
 * Holds one int total count with a getter and setter; it reads 0 until set.
 */
package com.obraren.vipgift.main.mall.bean;

public class UserSignInfoBean {

    private int totalCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
