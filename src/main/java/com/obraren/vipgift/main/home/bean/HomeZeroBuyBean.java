package com.obraren.vipgift.main.home.bean;

import com.obraren.vipgift.business.bean.ProductInfo;

import java.util.List;

/**
 * The zero-buy activities of the home zero-buy module.
 */
public class HomeZeroBuyBean {
    public List<Activity> activityList;

    /** One zero-buy activity: its title, link and products. */
    public static class Activity {
        public int id;
        public String title;
        public String action;
        public List<ProductInfo> productList;
    }
}
