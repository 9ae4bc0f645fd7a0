/*
 * Lists module service names as interface constants. The account and activity modules each have
 * two names, one camel case and one snake case.
 */
package com.obraren.vipgift.business.constants;

/**
 * 各模块暴露的服务名
 */
public interface ServiceNames {
    /**
     * 金币系统
     */
    String GOLD_SERVICE = "quan_gold_service";
    /**
     * 推送
     */
    String PUSH = "push_service";
    /**
     * 统计服务
     */
    String COMMON_CONFIG = "quan_stat_service";
    /**
     * 账号模块
     */
    String VIPGIFT_SERVICE_ACCOUNT = "quAccount";
    /**
     * Differs from quAccount only in form, and strings compare exactly, so each name matches only
     * itself.
     */
    String VIPGIFT_SERVICE_ACCOUNT_NEWER = "qu_account";
    /**
     * 活动模块
     */
    String VIPGIFT_SERVICE_ACTIVITY = "quActivity";
    String VIPGIFT_SERVICE_ACTIVITY_NEW ="qu_activity";
    /**
     * 商城模块
     */
    String VIPGIFT_SERVICE_MAll = "quMall";
    /**
     * 商品模块
     */
    String VIPGIFT_SERVICE_PRODUCT = "quProduct";
    /**
     * 推送模块
     */
    String VIPGIFT_SERVICE_QUPUSH = "quPush";
    /**
     * 搜索模块
     */
    String VIPGIFT_SERVICE_SEARCH = "quSearch";
    /**
     * 任务模块
     */
    String VIPGIFT_SERVICE_TASK = "quTaskCenter";
}
