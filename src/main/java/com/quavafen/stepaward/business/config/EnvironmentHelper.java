/*
 * Keeps the chosen API and web hosts in the debug_environment preferences, through a static
 * application context. Until init or one of the context-taking methods has stored that context,
 * the getters return an empty string. updateInfoFromFile copies hosts from a file into the same
 * preferences, and clearData drops the login.
 */
package com.quavafen.stepaward.business.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;

import com.quavafen.stepaward.business.account.AccountManager;
import com.quavafen.stepaward.business.net.api.DebugEnvironmentStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * The API and web hosts chosen on this device (SwitchEnvironmentActivity, or a properties file on
 * the external storage in a debug build). An empty value means the build's default host.
 */
public class EnvironmentHelper {

    static final String PREFERENCE_NAME = "debug_environment";
    private static final String KEY_API_HOST = "api_host";
    private static final String KEY_WEB_HOST = "web_host";
    private static final String ENVIRONMENT_FILE = "stepaward/environment.properties";

    /**
     * An application context, so holding it statically keeps no activity alive.
     */
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * Stores the given context's application context as a side effect before opening the file.
     */
    static SharedPreferences getPreferences(Context context) {
        init(context);
        return sContext.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Before any init, reads return an empty string rather than failing, which means the default
     * host.
     */
    private static String read(String key) {
        return sContext == null ? "" : getPreferences(sContext).getString(key, "");
    }

    public static String getTestApiHost() {
        return read(KEY_API_HOST);
    }

    public static String getTestWebHost() {
        return read(KEY_WEB_HOST);
    }

    public static void changeApiHost(Context context, String host) {
        // commit writes synchronously, so the host is on disk before the method returns.
        getPreferences(context).edit().putString(KEY_API_HOST, host).commit();
    }

    public static void changeWebHost(Context context, String host) {
        getPreferences(context).edit().putString(KEY_WEB_HOST, host).commit();
    }

    /**
     * The login of one server means nothing on another, so switching hosts logs out.
     */
    public static void clearData(Context context) {
        AccountManager.setToken(context, "");
        AccountManager.setUserInfo(null);
    }

    /**
     * In a debug build, takes api_host, web_host and native from
     * &lt;external storage&gt;/stepaward/environment.properties when that file exists.
     */
    public static void updateInfoFromFile() {
        // Does nothing in a non-debuggable build or before init has run.
        if (sContext == null || !DebugConfig.isDebug()) {
            return;
        }
        File file = new File(Environment.getExternalStorageDirectory(), ENVIRONMENT_FILE);
        // A missing or unreadable file leaves every stored value unchanged.
        if (!file.canRead()) {
            return;
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (Exception e) {
            return;
        }
        String apiHost = properties.getProperty(KEY_API_HOST);
        // A missing or empty key keeps the stored host. Values are trimmed, so " host " is stored
        // as "host".
        if (!TextUtils.isEmpty(apiHost)) {
            changeApiHost(sContext, apiHost.trim());
        }
        String webHost = properties.getProperty(KEY_WEB_HOST);
        if (!TextUtils.isEmpty(webHost)) {
            changeWebHost(sContext, webHost.trim());
        }
        String nativeEnvironment = properties.getProperty("native");
        if (!TextUtils.isEmpty(nativeEnvironment)) {
            // parseBoolean gives true only for "true", in any letter case, so "yes" stores false.
            DebugEnvironmentStore.setNativeEnvironment(sContext, Boolean.parseBoolean(nativeEnvironment.trim()));
        }
    }
}
