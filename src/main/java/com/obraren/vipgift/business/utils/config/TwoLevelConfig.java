package com.obraren.vipgift.business.utils.config;

/**
 * 下拉“二楼”的配置：背景图、动图、点击跳转，以及二楼入口图的显示条件
 */
public class TwoLevelConfig {

    /**
     * 二楼背景图
     */
    public String img;
    /**
     * 二楼入口的小图
     */
    public String subImg;
    /**
     * 下拉时播放的动图
     */
    public String movieImg;
    /**
     * 点击二楼的跳转
     */
    public String action;
    /**
     * 入口图显示条件：0 点击后隐藏，其他为一直显示
     */
    public int erlouImgDispalyCondition;

    /**
     * 二楼配置更新的事件
     */
    public static class TwoLevelConfigRefreshEvent {
    }
}
