/*
 * Holds the signed-in state in memory and in a private SharedPreferences file. The token is
 * written through to disk and cached, while the user profile lives only in a static field. Login
 * status is simply whether a non-empty token can be found.
 */
package com.quavafen.stepaward.business.account;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quavafen.stepaward.business.analytics.AnalyticsTracker;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;

public class AccountManager {

    public static final String KEY_TOKEN = "token";
    public static final String KEY_LOGIN = "login";

    public static final String PREFERENCE_FILE_NAME = "account_data_manager";

    /**
     * 用户信息
     */
    private static UserInfo userInfo;

    public static UserInfo getUserInfo() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo userInfo) {
        AccountManager.userInfo = userInfo;
    }

    private static String cachedToken;

    /**
     * Updates the analytics login state, then commits synchronously so the token is on disk before
     * the cache changes; a null or empty token means logged out.
     */
    public static void setToken(Context context, String token) {
        AnalyticsTracker.setLogin(!TextUtils.isEmpty(token));

        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_TOKEN, token);
        editor.commit();

        cachedToken = token;
    }

    public static String getToken(Context context) {
        // An empty cache rereads preferences on each call, so a stored empty token costs a
        // preferences read every time.
        if(TextUtils.isEmpty(cachedToken)) {
            SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
            cachedToken = preferences.getString(KEY_TOKEN, "");
        }
        return cachedToken;
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

}
