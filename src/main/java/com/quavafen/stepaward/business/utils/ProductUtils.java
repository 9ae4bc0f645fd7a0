/*
 * Tells which product build is running by comparing the global ProductConfig.PRODUCT_ID with fixed
 * IDs. The four IDs differ, so at most one check returns true, and an unknown ID makes all four
 * false.
 */
package com.quavafen.stepaward.business.utils;

import com.quavafen.stepaward.business.product.ProductConfig;

public class ProductUtils {

    private static final String BUBUBAO_PRODUCT_ID = "18105";
    private static final String GROW_FRUIT_PRODUCT_ID = "18600";
    private static final String FRUIT_TYCOON_PRODUCT_ID = "18601";
    private static final String IDIOMLORD_PRODUCT_ID = "18320";


    public static boolean isBuBuBao() {
        // The constant comes first, so a null PRODUCT_ID gives false instead of a
        // NullPointerException.
        return BUBUBAO_PRODUCT_ID.equals(ProductConfig.PRODUCT_ID);
    }

    public static boolean isGrowFruit() {
        return GROW_FRUIT_PRODUCT_ID.equals(ProductConfig.PRODUCT_ID);
    }

    public static boolean isFruitTycoon() {
        return FRUIT_TYCOON_PRODUCT_ID.equals(ProductConfig.PRODUCT_ID);
    }

    public static boolean isIdiomlord() {
        return IDIOMLORD_PRODUCT_ID.equals(ProductConfig.PRODUCT_ID);
    }

}
