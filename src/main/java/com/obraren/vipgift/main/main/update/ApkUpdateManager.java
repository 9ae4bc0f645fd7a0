/*
 * Shared network client for the update check. getInstance builds it once, using double-checked
 * locking over a volatile field, and keeps only the application context. getApkFromNet builds the
 * URL from the funid and server name, posts the common head data and queues the request, and the
 * listeners receive the answer or the error.
 */
package com.obraren.vipgift.main.main.update;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.net.ApiRequest;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.net.BaseNetApi;

import org.json.JSONObject;

/**
 * Asks the account server whether a newer build of the app exists (funid 12002). The answer
 * carries opStatus (0: none) and updateData (an ApkUpdateData) for the upgrade dialog.
 */
public class ApkUpdateManager extends BaseNetApi {

    private static final int FUNID_CHECK_UPDATE = 12002;

    private static volatile ApkUpdateManager sInstance;

    /**
     * Using the application context keeps the long-lived instance from holding an activity.
     */
    private ApkUpdateManager(Context context) {
        super(context.getApplicationContext());
    }

    public static ApkUpdateManager getInstance(Context context) {
        // The second null check inside the lock stops two threads that both saw null from each
        // building an instance; after the first call, the context passed to getInstance is
        // ignored.
        if (sInstance == null) {
            synchronized (ApkUpdateManager.class) {
                if (sInstance == null) {
                    sInstance = new ApkUpdateManager(context);
                }
            }
        }
        return sInstance;
    }

    @Override
    protected String getServerName() {
        return "quAccount";
    }

    /**
     * Exceptions from building the URL, head or request propagate to the caller, and in that case
     * nothing is queued.
     */
    public void getApkFromNet(Context context, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(FUNID_CHECK_UPDATE, getServerName(), DebugConfig.isDebug());
        // The head data is built from the caller's context, not from the stored application
        // context.
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener);
        requestQueue.add(request);
    }
}
