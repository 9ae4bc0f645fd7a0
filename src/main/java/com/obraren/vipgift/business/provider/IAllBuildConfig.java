/*
 * Contract for per-product build values. Every accessor takes no arguments and returns a String,
 * except DEFAULT_CHANNEL and WALK_MODE, which return int. ServiceLocator exposes its
 * AllBuildConfig instance through getAllBuildConfig, so a method added here must also be added
 * there. The names are upper case, so call sites read like constants even though each value comes
 * from a call.
 */
package com.obraren.vipgift.business.provider;

/**
 * 宿主产品的构建配置：各第三方平台的 id、产品 id、渠道、服务器地址
 */
public interface IAllBuildConfig {
    String WX_APP_ID();
    String WX_APP_SECRET();
    String WX_MINI_ID();
    String WX_MINI_SOURCE_ID();
    String QQZone_APP_ID();
    String QQZone_APP_KEY();
    String WB_APP_KEY();
    String WB_APP_SECRET();
    String WB_APP_REDIRECTURL();
    String XW_APP_ID();
    String XW_APP_SECRET();
    String XIAOMI_APP_ID();
    String XIAOMI_APP_KEY();
    String OPPO_APP_KEY();
    String OPPO_APP_SECRET();
    String SHUMEI_ORGANIZATION();
    String QZX_GDT_APP_ID();
    String QZX_CSJ_APP_ID();
    String UMI_APP_ID();
    String UMI_APP_SECRET();
    String SDK_MOBVISTA_APPID();
    String SDK_MOBVISTA_APPKEY();
    String SDK_AD_POSITION_SPLASH();
    String SDK_AD_POSITION_SILENT();
    String SDK_BAIDU_APPID();
    String SDK_TUIA_APPKEY();
    String SDK_YM_NOVEL_APP_ID();
    String BQGAME_APP_ID();
    String BQGAME_APP_HOST();
    String SDK_TONGWAN_APPKEY();
    String SENSORS_DATA_IDENTIFY_PREFIX();
    String PRODUCT_ID();
    int DEFAULT_CHANNEL();
    String NORMAL_DATA_SERVER_ADDRESS();
    String PAP_SECRET_KEY();
    String PAP_APP_PM_ID();
    int WALK_MODE();
}
