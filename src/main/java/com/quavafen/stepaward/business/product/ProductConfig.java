/*
 * Holds per-build identifiers as public static fields. They start empty, or 0 for the icon, and
 * change only through their setters or by direct assignment.
 */
package com.quavafen.stepaward.business.product;

/**
 * Product and vendor keys of this build, set once by StepGiftApplication.initVestInfo before any
 * other code reads them.
 */
public class ProductConfig {

    /**
     * BaseApi puts PRODUCT_ID into the phead of every request, so a request sent before it is set
     * carries an empty productId.
     */
    public static String PRODUCT_ID = "";
    public static String DEFAULT_CHANNEL = "";
    /**
     * Stays 0 until set, and 0 is not a valid resource id.
     */
    public static int APP_ICON_ID;
    /**
     * Nothing in this class checks that this field or the ones below were set before they are
     * read.
     */
    public static String WX_APP_ID = "";
    public static String WX_APP_SECRET = "";
    public static String XIAOMI_APP_ID = "";
    public static String XIAOMI_APP_KEY = "";
    public static String OPPO_APP_KEY = "";
    public static String OPPO_APP_SECRET = "";
    public static String MEIZU_APP_ID = "";
    public static String MEIZU_APP_KEY = "";

    /**
     * Each setter only assigns its field, with no checks and no saving, so the values last only
     * for the process.
     */
    public static void setProductId(String productId) {
        PRODUCT_ID = productId;
    }

    public static void setDefaultChannel(String channel) {
        DEFAULT_CHANNEL = channel;
    }

    public static void setAppIconId(int appIconId) {
        APP_ICON_ID = appIconId;
    }

    public static void setWxAppId(String wxAppId) {
        WX_APP_ID = wxAppId;
    }

    public static void setWxAppSecret(String wxAppSecret) {
        WX_APP_SECRET = wxAppSecret;
    }

    public static void setXiaomiAppId(String xiaomiAppId) {
        XIAOMI_APP_ID = xiaomiAppId;
    }

    public static void setXiaomiAppKey(String xiaomiAppKey) {
        XIAOMI_APP_KEY = xiaomiAppKey;
    }

    public static void setOppoAppKey(String oppoAppKey) {
        OPPO_APP_KEY = oppoAppKey;
    }

    public static void setOppoAppSecret(String oppoAppSecret) {
        OPPO_APP_SECRET = oppoAppSecret;
    }

    public static void setMeizuAppId(String meizuAppId) {
        MEIZU_APP_ID = meizuAppId;
    }

    public static void setMeizuAppKey(String meizuAppKey) {
        MEIZU_APP_KEY = meizuAppKey;
    }
}
