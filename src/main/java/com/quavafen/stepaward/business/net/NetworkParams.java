package com.quavafen.stepaward.business.net;

import android.text.TextUtils;

import com.quavafen.stepaward.business.config.DebugConfig;
import com.quavafen.stepaward.business.config.EnvironmentHelper;

/**
 * Hosts of the step app's requests and web pages: the host chosen in the environment settings,
 * else the test host in a debug build and the production host otherwise.
 */
public class NetworkParams {

    public static final String TEST_HOST = "http://test.api-host.example/";
    public static final String PRODUCTION_HOST = "https://tool.api-host.example/";

    private static String defaultHost(boolean isDebug) {
        return isDebug ? TEST_HOST : PRODUCTION_HOST;
    }

    public static String getHost() {
        String host = EnvironmentHelper.getTestApiHost();
        return TextUtils.isEmpty(host) ? defaultHost(DebugConfig.isDebug()) : host;
    }

    public static String getWebHost() {
        String host = EnvironmentHelper.getTestWebHost();
        return TextUtils.isEmpty(host) ? defaultHost(DebugConfig.isDebug()) : host;
    }

    /**
     * The scene-ad service (sign-in rewards) lives beside the API services.
     */
    public static String getSceneAdHost(boolean isDebug) {
        String host = EnvironmentHelper.getTestApiHost();
        return TextUtils.isEmpty(host) ? defaultHost(isDebug) : host;
    }

    public static String getWebUrl(String path) {
        return getWebHost() + path;
    }
}
