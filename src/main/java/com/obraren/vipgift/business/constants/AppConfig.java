/*
 * Collects the app's configuration as static constants. A few values are string literals fixed in
 * the source; most are read from the build config returned by ServiceLocator, and those reads run
 * once, top to bottom, while this class initializes. ServiceLocator must therefore be able to
 * supply its build config before any of those fields is first read. An exception from any of those
 * lookups fails the whole class initialization. The nested notification class derives its tag and
 * id from PRODUCT_ID.
 */
package com.obraren.vipgift.business.constants;

import com.obraren.vipgift.business.provider.ServiceLocator;

/**
 * 应用配置
 */
public class AppConfig {

    /**
     * This nested class initializes on its own, on first access, and reads AppConfig.PRODUCT_ID
     * through the outer class, so it sees the value after AppConfig has finished initializing.
     */
    public static class StepCounterNotification {
        /**
         * 步数计数器 通知栏
         */
        public static final String STEP_COUNTER_NOTIFICATION_TAG = PRODUCT_ID;
        /**
         * Parses PRODUCT_ID as a decimal int and adds 100000, so "123" gives 100123. A non-numeric
         * id throws NumberFormatException while this nested class initializes, and an id above
         * Integer.MAX_VALUE - 100000 wraps to a negative number.
         */
        public static final int STEP_COUNTER_NOTIFICATION_ID = Integer.parseInt(PRODUCT_ID) + 100000;
    }

    /**
     * String literals like this are compile-time constants, so reading them is inlined and does
     * not trigger AppConfig's static initialization or any ServiceLocator call.
     */
    public static final String SA_SERVER_URL = "https://sensors.vendor.example:4006/sa?project=app_project";
    /**
     * Test counterpart of the endpoint above; nothing in this class chooses between the two.
     */
    public static final String SA_SERVER_URL_TEST = "https://sensorstest.vendor.example/sa?project=app_project_test";


    /**
     * Each field repeats the ServiceLocator lookup. The value is captured once, at class
     * initialization, so later changes to the build config are not seen here.
     */
    public static final String WX_APP_ID = ServiceLocator.getInstance().getAllBuildConfig().WX_APP_ID();
    public static final String WX_APP_SECRET = ServiceLocator.getInstance().getAllBuildConfig().WX_APP_SECRET();

    /**
     * 微信小程序 原始ID
     */
    public static final String WX_MINI_ID = ServiceLocator.getInstance().getAllBuildConfig().WX_MINI_ID();
    public static final String WX_MINI_SOURCE_ID = ServiceLocator.getInstance().getAllBuildConfig().WX_MINI_SOURCE_ID();

    public static final String QQZone_APP_ID = ServiceLocator.getInstance().getAllBuildConfig().QQZone_APP_ID();
    public static final String QQZone_APP_KEY = ServiceLocator.getInstance().getAllBuildConfig().QQZone_APP_KEY();

    public static final String WB_APP_KEY = ServiceLocator.getInstance().getAllBuildConfig().WB_APP_KEY();
    public static final String WB_APP_SECRET = ServiceLocator.getInstance().getAllBuildConfig().WB_APP_SECRET();
    public static final String WB_APP_REDIRECTURL = ServiceLocator.getInstance().getAllBuildConfig().WB_APP_REDIRECTURL();


    public static final String XW_APP_ID = ServiceLocator.getInstance().getAllBuildConfig().XW_APP_ID();
    public static final String XW_APP_SECRET = ServiceLocator.getInstance().getAllBuildConfig().XW_APP_SECRET();

    /**
     * 小米推送
     */
    public static final String XIAOMI_APP_ID = ServiceLocator.getInstance().getAllBuildConfig().XIAOMI_APP_ID();
    public static final String XIAOMI_APP_KEY = ServiceLocator.getInstance().getAllBuildConfig().XIAOMI_APP_KEY();

    /**
     * OPPO推送
     */
    public static final String OPPO_APP_KEY = ServiceLocator.getInstance().getAllBuildConfig().OPPO_APP_KEY();
    public static final String OPPO_APP_SECRET = ServiceLocator.getInstance().getAllBuildConfig().OPPO_APP_SECRET();

    /**
     * 数美ID
     */
    public static final String SHUMEI_ORGANIZATION = ServiceLocator.getInstance().getAllBuildConfig().SHUMEI_ORGANIZATION();
    /**
     * 广点通id
     */
    public static final String QZX_GDT_APP_ID = ServiceLocator.getInstance().getAllBuildConfig().QZX_GDT_APP_ID();

    /**
     * 穿山甲id
     */
    public static final String QZX_CSJ_APP_ID = ServiceLocator.getInstance().getAllBuildConfig().QZX_CSJ_APP_ID();

    /**
     * umi
     */
    public static final String UMI_APP_ID = ServiceLocator.getInstance().getAllBuildConfig().UMI_APP_ID();
    public static final String UMI_APP_SECRET = ServiceLocator.getInstance().getAllBuildConfig().UMI_APP_SECRET();

    /**
     * Mobvista 相关id
     */
    public static final String SDK_MOBVISTA_APPID = ServiceLocator.getInstance().getAllBuildConfig().SDK_MOBVISTA_APPID();
    public static final String SDK_MOBVISTA_APPKEY = ServiceLocator.getInstance().getAllBuildConfig().SDK_MOBVISTA_APPKEY();
    /**
     * 开屏广告位
     */
    public static final String SDK_AD_POSITION_SPLASH = ServiceLocator.getInstance().getAllBuildConfig().SDK_AD_POSITION_SPLASH();
    // 静默广告位
    public static final String SDK_AD_POSITION_SILENT = ServiceLocator.getInstance().getAllBuildConfig().SDK_AD_POSITION_SILENT();

    /**
     * 百度Appid
     */
    public static final String SDK_BAIDU_APPID = ServiceLocator.getInstance().getAllBuildConfig().SDK_BAIDU_APPID();

    /**
     * Tuia 广告业务
     */
    public static final String SDK_TUIA_APPKEY = ServiceLocator.getInstance().getAllBuildConfig().SDK_TUIA_APPKEY();

    /**
     * 小说AppId
     */
    public static final String SDK_YM_NOVEL_APP_ID = ServiceLocator.getInstance().getAllBuildConfig().SDK_YM_NOVEL_APP_ID();

    public static final String NEW_USER_GIFT_IMG_NAME = "new_user_gift_img";

    /**
     * Plain package-name literals. Like the other literals, reading them does not initialize this
     * class.
     */
    public static final String PACKAGENAME_TAOBAO = "com.taobao.taobao";
    public static final String PACKAGENAME_PDD = "com.xunmeng.pinduoduo";
    public static final String PACKAGENAME_WEIXIN = "com.tencent.mm";

    /**
     * 游戏大厅
     */
    public static final String BQGAME_APP_ID = ServiceLocator.getInstance().getAllBuildConfig().BQGAME_APP_ID();
    public static final String BQGAME_APP_HOST = ServiceLocator.getInstance().getAllBuildConfig().BQGAME_APP_HOST();
    /**
     * 游戏 AppKey
     */
    public static final String SDK_TONGWAN_APPKEY = ServiceLocator.getInstance().getAllBuildConfig().SDK_TONGWAN_APPKEY();

    /**
     * 神策数据 identify 前缀
     */
    public static final String SENSORS_DATA_IDENTIFY_PREFIX = ServiceLocator.getInstance().getAllBuildConfig().SENSORS_DATA_IDENTIFY_PREFIX();

    /**
     * Static initializers run in textual order. A field placed above this line that read
     * AppConfig.PRODUCT_ID during initialization would therefore see null.
     */
    public static final String PRODUCT_ID = ServiceLocator.getInstance().getAllBuildConfig().PRODUCT_ID();

    /**
     * This is the only build value stored as an int. It is not a compile-time constant, so reading
     * it initializes the whole class.
     */
    public static final int DEFAULT_CHANNEL = ServiceLocator.getInstance().getAllBuildConfig().DEFAULT_CHANNEL();

    public static final String NORMAL_DATA_SERVER_ADDRESS = ServiceLocator.getInstance().getAllBuildConfig().NORMAL_DATA_SERVER_ADDRESS();

    /**
     * PAP
     */
    public static final String PAP_SECRET_KEY = ServiceLocator.getInstance().getAllBuildConfig().PAP_SECRET_KEY();
    public static final String PAP_APP_PM_ID = ServiceLocator.getInstance().getAllBuildConfig().PAP_APP_PM_ID();


    /**
     * 登录页入口：任务引导登录弹窗
     */
    public static final String LOGIN_PAGE_ENTRY_TASK_GUIDE_LOGIN_DIALOG = "login_page_entry_task_guide_login_dialog";
}
