/*
 * Holds one process-wide debug flag, seeded from the build type and switchable at runtime.
 */
package com.obraren.vipgift.business.config;

import com.obraren.vipgift.business.BuildConfig;

/**
 * 商城模块的调试开关：调试构建为真；调试时商城接口地址取测试地址文件里的 host（见 TestNetProperties）
 */
public class DebugConfig {

    /**
     * This field is volatile, so a change made through setDebug on one thread is seen by requests
     * built on other threads.
     */
    private static volatile boolean sDebug = BuildConfig.DEBUG;

    public static boolean isDebug() {
        return sDebug;
    }

    /**
     * 宿主以调试方式运行时打开（如开发者的运行和测试），之后的请求改用测试地址
     */
    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

}
