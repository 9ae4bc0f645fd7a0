/*
 * Static helpers for product display: a sold-count label and a price calculation, both delegating
 * to shared utilities.
 */
package com.obraren.vipgift.main.mall.util;

import android.text.TextUtils;

import com.obraren.vipgift.base.utils.NumberFormatUtils;
import com.obraren.vipgift.business.bean.CommonItemBean;
import com.obraren.vipgift.business.utils.PriceUtils;

public class ProductPriceUtils {
    public ProductPriceUtils() {
        throw new IllegalArgumentException("不允许初始化");
    }

    /**
     * 格式化商品销售数量：已售x件
     */
    public static String formatSellAmounts(String amounts) {
        String formattedAmount = NumberFormatUtils.formatNumberTenThousand(amounts);
        // A null or empty formatter result gives an empty string instead of a label with no
        // number.
        return !TextUtils.isEmpty(formattedAmount) ? String.format("已售%s件", formattedAmount) : "";
    }

    public static double[] dealPrice(CommonItemBean itemBean) {
        // Returns the PriceCalculator's array unchanged. Its layout is defined there.
        return PriceUtils.PriceCalculator.dealPrice(itemBean);
    }

}
