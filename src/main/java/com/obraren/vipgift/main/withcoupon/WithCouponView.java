/*
 * Callbacks the presenter uses to deliver a product page or failure.
 */
package com.obraren.vipgift.main.withcoupon;

import com.obraren.vipgift.business.bean.ProductInfo;

import java.util.List;

public interface WithCouponView {
    void updateProductList(List<ProductInfo> list);
    void showErrorView();
}
