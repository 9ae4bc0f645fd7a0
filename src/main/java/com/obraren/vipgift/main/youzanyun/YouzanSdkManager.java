/*
 * Wraps the Youzan SDK's startup, logout, token sync and readiness check, always using the
 * application context. init sets the X5 (TBS) loader options first, then starts the SDK with the
 * debug or release client id, depending on whether the test server address is in use, and uses the
 * X5 adapter. logout and syncToken do nothing unless the SDK reports it is ready.
 */
package com.obraren.vipgift.main.youzanyun;

import com.tencent.smtt.sdk.QbSdk;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.utils.AppHelper;
import com.youzan.androidsdk.YouzanSDK;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class YouzanSdkManager {

    public static void init() {
        /**
         * 在加载WebView之前设置优先启用DEXLOADER 和 加速classloader
         */
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);

        //初始化有赞SDK
        YouzanSDK.init(AppHelper.getApplicationContext(),
                ApiRequestHelper.isTestServerAddress() ? YouzanConstants.CLIENT_ID_DEBUG : YouzanConstants.CLIENT_ID,
                /*使用TencentWebView(X5内核）*/
                new YouZanSDKX5Adapter());
    }

    /**
     * Safe to call before init; it only logs out once the SDK is ready.
     */
    public static void logout() {
        if (YouzanSDK.isReady()) {
            YouzanSDK.userLogout(AppHelper.getApplicationContext());
        }
    }

    /**
     * 同步token
     */
    public static void syncToken(JSONObject jsonObject) {
        // A JSONException from building YouzanToken is printed, and the sync is skipped.
        try {
            if (YouzanSDK.isReady()) {
                YouzanToken youzanToken = new YouzanToken(jsonObject);
                YouzanSDK.sync(AppHelper.getApplicationContext(), youzanToken);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static boolean isReady() {

        return YouzanSDK.isReady();
    }
}
