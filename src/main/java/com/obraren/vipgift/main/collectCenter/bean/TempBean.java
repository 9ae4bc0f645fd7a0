/*
 * Wraps a single ProductInfo as a collection-list entry; the no-argument constructor leaves it
 * null until the setter runs.
 */
package com.obraren.vipgift.main.collectCenter.bean;

import com.obraren.vipgift.business.bean.ProductInfo;

public class TempBean {

    private ProductInfo mallProductInfo;

    public ProductInfo getMallProductInfo() {
        return mallProductInfo;
    }

    public void setMallProductInfo(ProductInfo mallProductInfo) {
        this.mallProductInfo = mallProductInfo;
    }

    public TempBean() {
    }

    public TempBean(ProductInfo mallProductInfo) {
        this.mallProductInfo = mallProductInfo;
    }
}
