/*
 * Sends analytics events straight to the shared SensorsDataAPI instance. One method reports which
 * of three apps are installed; two report an activity entrance being shown or clicked. The
 * entrance methods follow the same steps: they pull the number after activityEntranceModuleId= out
 * of a URL-like string and send it as activity_module_id. A JSONException is printed and that
 * event is dropped, not thrown to the caller.
 */
package com.obraren.vipgift.business.statistics;

import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件数据上传
 */
public class EventUploader {

    /**
     * 上报app安装情况
     *
     * @param installTaobao 是否安装了淘宝
     * @param installPdd    是否安装了拼多多
     * @param installWx     是否安装了微信
     */
    public static void uploadApplicationEvent(boolean installTaobao, boolean installPdd, boolean installWx) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StatisticsKeys.IS_INSTALL_TAOBAO, installTaobao);
            jsonObject.put(StatisticsKeys.IS_INSTALL_PINDUODUO, installPdd);
            jsonObject.put(StatisticsKeys.IS_INSTALL_WEIXIN, installWx);

            // Reached only if all three puts succeed; a JSONException skips the track call, so
            // nothing is sent.
            SensorsDataAPI.sharedInstance().track(EventNames.TEST_APPLICATION_LIST, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing for null or empty input, or when the key text appears nowhere. Otherwise it
     * always sends an event, with id 0 if no piece starts with the key or its value does not
     * parse.
     */
    public static void uploadActivityEntranceShowEvent(String activityEntranceModuleId) {
        if (TextUtils.isEmpty(activityEntranceModuleId)) {
            return;
        }
        if (!activityEntranceModuleId.contains("activityEntranceModuleId")) {
            return;
        }
        // Splits on every '?' and '&'. For example, "page?activityEntranceModuleId=12&from=home"
        // gives "page", "activityEntranceModuleId=12" and "from=home".
        String[] urlPieces = activityEntranceModuleId.split("\\?|&");
        int activityModuleId = 0;
        for (String urlPiece : urlPieces) {
            if (urlPiece.startsWith("activityEntranceModuleId")) {
                // The +1 skips the '=' after the key, so "activityEntranceModuleId=12" yields 12.
                // A missing or non-numeric value leaves the id at 0.
                try {
                    activityModuleId = Integer.valueOf(urlPiece.substring("activityEntranceModuleId".length() + 1));
                } catch (NumberFormatException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                // Only the first piece that starts with the key is read, even when parsing it
                // failed.
                break;
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activity_module_id", activityModuleId);
            SensorsDataAPI.sharedInstance().track(EventNames.ACTIVITY_ENTRANCE_SHOW, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same parsing and the same zero fallback as uploadActivityEntranceShowEvent; only
     * the event name differs, so a change to one must be made to both.
     */
    public static void uploadActivityEntranceClickEvent(String activityEntranceModuleId) {
        if (TextUtils.isEmpty(activityEntranceModuleId)) {
            return;
        }
        if (!activityEntranceModuleId.contains("activityEntranceModuleId")) {
            return;
        }
        String[] urlPieces = activityEntranceModuleId.split("\\?|&");
        int activityModuleId = 0;
        for (String urlPiece : urlPieces) {
            if (urlPiece.startsWith("activityEntranceModuleId")) {
                try {
                    activityModuleId = Integer.valueOf(urlPiece.substring("activityEntranceModuleId".length() + 1));
                } catch (NumberFormatException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activity_module_id", activityModuleId);
            SensorsDataAPI.sharedInstance().track(EventNames.ACTIVITY_ENTRANCE_CLICK, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
