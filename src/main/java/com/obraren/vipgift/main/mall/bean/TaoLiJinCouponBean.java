package com.obraren.vipgift.main.mall.bean;

/**
 * 淘礼金券：商品详情列表里最高面额的淘礼金券（详情页目前没有来源，保持为空）
 */
public class TaoLiJinCouponBean {
}
