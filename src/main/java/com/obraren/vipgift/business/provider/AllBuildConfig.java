/*
 * Fixed implementation of the build configuration, which ServiceLocator creates once and hands
 * out. Every third-party id, key and secret returns the shared NO_KEY constant, while the product
 * id and walk mode are read from the generated BuildConfig. The values are computed on each call
 * but never change between calls.
 */
package com.obraren.vipgift.business.provider;

import com.obraren.vipgift.business.BuildConfig;

/**
 * 本产品的构建配置。第三方平台的 id 与密钥不随代码发布，留空；正式服务器地址为发布构建的地址
 */
public class AllBuildConfig implements IAllBuildConfig {

    /**
     * A single constant backs every third-party value, so changing it here changes all of them
     * together.
     */
    private static final String NO_KEY = "";

    @Override public String WX_APP_ID() { return NO_KEY; }
    @Override public String WX_APP_SECRET() { return NO_KEY; }
    @Override public String WX_MINI_ID() { return NO_KEY; }
    @Override public String WX_MINI_SOURCE_ID() { return NO_KEY; }
    @Override public String QQZone_APP_ID() { return NO_KEY; }
    @Override public String QQZone_APP_KEY() { return NO_KEY; }
    @Override public String WB_APP_KEY() { return NO_KEY; }
    @Override public String WB_APP_SECRET() { return NO_KEY; }
    @Override public String WB_APP_REDIRECTURL() { return NO_KEY; }
    @Override public String XW_APP_ID() { return NO_KEY; }
    @Override public String XW_APP_SECRET() { return NO_KEY; }
    @Override public String XIAOMI_APP_ID() { return NO_KEY; }
    @Override public String XIAOMI_APP_KEY() { return NO_KEY; }
    @Override public String OPPO_APP_KEY() { return NO_KEY; }
    @Override public String OPPO_APP_SECRET() { return NO_KEY; }
    @Override public String SHUMEI_ORGANIZATION() { return NO_KEY; }
    @Override public String QZX_GDT_APP_ID() { return NO_KEY; }
    @Override public String QZX_CSJ_APP_ID() { return NO_KEY; }
    @Override public String UMI_APP_ID() { return NO_KEY; }
    @Override public String UMI_APP_SECRET() { return NO_KEY; }
    @Override public String SDK_MOBVISTA_APPID() { return NO_KEY; }
    @Override public String SDK_MOBVISTA_APPKEY() { return NO_KEY; }
    @Override public String SDK_AD_POSITION_SPLASH() { return NO_KEY; }
    @Override public String SDK_AD_POSITION_SILENT() { return NO_KEY; }
    @Override public String SDK_BAIDU_APPID() { return NO_KEY; }
    @Override public String SDK_TUIA_APPKEY() { return NO_KEY; }
    @Override public String SDK_YM_NOVEL_APP_ID() { return NO_KEY; }
    @Override public String BQGAME_APP_ID() { return NO_KEY; }
    @Override public String BQGAME_APP_HOST() { return NO_KEY; }
    @Override public String SDK_TONGWAN_APPKEY() { return NO_KEY; }
    @Override public String SENSORS_DATA_IDENTIFY_PREFIX() { return "vipgift_"; }
    /**
     * The product id is taken from BuildConfig rather than written here, so the build
     * configuration controls it.
     */
    @Override public String PRODUCT_ID() { return BuildConfig.PRODUCT_ID_VIPGIFT; }
    /**
     * The default channel is a fixed 0 and is not read from the build.
     */
    @Override public int DEFAULT_CHANNEL() { return 0; }
    /**
     * The server address is a constant and does not depend on the debug flag that other classes
     * pass around.
     */
    @Override public String NORMAL_DATA_SERVER_ADDRESS() { return "https://api.vipgift.example/"; }
    @Override public String PAP_SECRET_KEY() { return NO_KEY; }
    @Override public String PAP_APP_PM_ID() { return NO_KEY; }
    /**
     * Read from the generated BuildConfig on every call.
     */
    @Override public int WALK_MODE() { return BuildConfig.WALK_MODE; }
}
