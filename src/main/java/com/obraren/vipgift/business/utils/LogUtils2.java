package com.obraren.vipgift.business.utils;

import android.util.Log;

import com.obraren.vipgift.business.config.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 调试日志，只在调试模式下输出
 */
public class LogUtils2 {

    private static final String TAG = "vipgift";
    private static final String CPT_TAG = "vipgift_cpt";

    public static void i(String msg) {
        if (DebugConfig.isDebug()) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void cptLog(String msg) {
        if (DebugConfig.isDebug()) {
            Log.d(CPT_TAG, String.valueOf(msg));
        }
    }

    public static void json(JSONObject json) {
        if (DebugConfig.isDebug() && json != null) {
            try {
                Log.d(TAG, json.toString(2));
            } catch (JSONException e) {
                Log.d(TAG, json.toString());
            }
        }
    }

    public static void json(String json) {
        if (DebugConfig.isDebug() && json != null) {
            Log.d(TAG, json);
        }
    }
}
