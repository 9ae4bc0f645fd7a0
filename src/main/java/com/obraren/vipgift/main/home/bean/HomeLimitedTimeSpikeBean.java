package com.obraren.vipgift.main.home.bean;

import com.obraren.vipgift.business.bean.ProductInfo;

import java.util.List;

/**
 * Products of the limited-time spike module (funid 50147) and the amount limit of the activity.
 */
public class HomeLimitedTimeSpikeBean {
    public List<ProductInfo> showProductInfoList;
    public double limitAmount;
}
