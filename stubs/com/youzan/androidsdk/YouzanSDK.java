// Stand-in for the Youzan shop SDK's YouzanSDK: keeps whether it was started and the signed-in shop user,
// whose cookie the YouzanBrowser stand-in sets on the pages it opens.
package com.youzan.androidsdk;

import android.content.Context;
import android.webkit.CookieManager;

import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

public class YouzanSDK {
    private static boolean ready;
    private static String clientId;
    private static YouzanToken token;

    public static void init(Context context, String clientId, YouZanSDKX5Adapter adapter) {
        YouzanSDK.clientId = clientId;
        ready = true;
    }

    public static boolean isReady() {
        return ready;
    }

    public static void sync(Context context, YouzanToken youzanToken) {
        token = youzanToken;
    }

    public static void userLogout(Context context) {
        token = null;
        CookieManager.getInstance().removeAllCookies(null);
    }
}
