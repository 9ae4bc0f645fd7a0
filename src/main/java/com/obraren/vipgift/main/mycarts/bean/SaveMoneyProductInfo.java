package com.obraren.vipgift.main.mycarts.bean;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.mycarts.view.SaveMoneyShoppingCartTopView;

/**
 * A coupon of the save-money cart, or a placeholder row of that list (loading, not authorised,
 * no data, the totals, the red packets), told apart by mode.
 */
public class SaveMoneyProductInfo extends ProductInfo {

    /**
     * For a placeholder: 0 loading, 1 not authorised, 2 no coupons, 3 totals, 4 red packets.
     */
    public int mode;
    public boolean isPlaceholder;
    public SaveMoneyShoppingCartTopView.PriceSummary dataBean;
    /**
     * Whether the row shows its group title; off when the row above has the same title.
     */
    public boolean isShowTitle = true;

    public static SaveMoneyProductInfo newPlaceholder() {
        SaveMoneyProductInfo info = new SaveMoneyProductInfo();
        info.isPlaceholder = true;
        return info;
    }

    /**
     * The group a coupon is listed under: the day it was added to the cart.
     */
    public String getSaveMoneyShowTitle() {
        return getDateStr();
    }
}
