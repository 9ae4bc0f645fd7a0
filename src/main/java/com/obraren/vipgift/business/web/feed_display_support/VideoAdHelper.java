/*
 * Loads and shows video ads by position name and reports each ad event to the page as status JSON.
 * loadAdSdk creates one AdWorker per position, with a listener that maps every event to a status
 * number, and starts a load. showAd later shows the ad on the UI thread once that position has
 * loaded. The maps keyed by position are shared between the two calls, and destroy only blocks
 * later shows.
 */
package com.obraren.vipgift.business.web.feed_display_support;

import android.app.Activity;

import com.obraren.sceneadsdk.core.AdListener;
import com.obraren.sceneadsdk.core.AdWorker;
import com.obraren.sceneadsdk.log.LogUtils;
import com.obraren.sceneadsdk.thread.ThreadUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoAdHelper {
    private static final String TAG = "VideoAdSupport";

    /**
     * One worker per position, created on the first load and reused after that.
     */
    HashMap<String, AdWorker> adMap = new HashMap<>();
    /**
     * True once the current load has finished; reset to false at the start of every load, and it
     * stays false after a failure.
     */
    HashMap<String, Boolean> showStateMap = new HashMap<>();
    /**
     * Callback from the latest load for each position. The listener reports to it.
     */
    HashMap<String, AdCallback> callbackMap = new HashMap<>();
    private Activity activity;

    private boolean destroyed;

    public VideoAdHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns null only when data is null; otherwise it returns the position's worker with a new
     * load started. A repeat call for a position replaces the callback but keeps the first
     * listener.
     */
    public AdWorker loadAdSdk(JSONObject data, AdCallback callback) throws JSONException {
        if (data == null || adMap == null) {
            return null;
        }
        String position = data.optString("position");

        // Read only by a listener created in this call; for a reused worker, the listener keeps
        // writing into the status object from the first load.
        JSONObject statusObject = new JSONObject();
        statusObject.put("position", position);

        AdWorker adSdk = adMap.get(position);
        showStateMap.put(position, false);
        // Stored before the worker exists, so the listener, which looks this up on every event,
        // reports to whichever caller loaded last.
        callbackMap.put(position, callback);
        if (adSdk == null) {
            adSdk = new AdWorker(activity, position, null, new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Set before reporting, so a show requested from inside the callback passes
                    // the check in showAd.
                    showStateMap.put(position, true);
                    LogUtils.logi(TAG, "onAdLoaded");
                    try {
                        // Events map to status numbers: loaded 1, failed 2, clicked 3, showed 4,
                        // show failed 5, closed 6, video finished 7, stimulate success 8, reward
                        // finished 9, skipped 10.
                        statusObject.put("status", 1);
                        callbackMap.get(position).call(statusObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdFailed(String msg) {
                    LogUtils.logi(TAG, "onAdFailed " + msg);
                    try {
                        statusObject.put("status", 2);
                        callbackMap.get(position).call(statusObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked() {
                    LogUtils.logi(TAG, "onAdClicked");
                    try {
                        statusObject.put("status", 3);
                        callbackMap.get(position).call(statusObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShowed() {
                    LogUtils.logi(TAG, "onAdShowed");
                    try {
                        statusObject.put("status", 4);
                        callbackMap.get(position).call(statusObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdShowFailed() {
                    LogUtils.logi(TAG, "onAdShowFailed");
                    try {
                        statusObject.put("status", 5);
                        callbackMap.get(position).call(statusObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onAdClosed() {
                    LogUtils.logi(TAG, "onAdClosed");
                    try {
                        statusObject.put("status", 6);
                        callbackMap.get(position).call(statusObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    LogUtils.logi(TAG, "onSkippedVideo");
                    try {
                        statusObject.put("status", 10);
                        callbackMap.get(position).call(statusObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVideoFinish() {
                    LogUtils.logi(TAG, "onVideoFinish");
                    try {
                        statusObject.put("status", 7);
                        callbackMap.get(position).call(statusObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStimulateSuccess() {
                    LogUtils.logi(TAG, "onStimulateSuccess");
                    try {
                        statusObject.put("status", 8);
                        callbackMap.get(position).call(statusObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onRewardFinish() {
                    LogUtils.logi(TAG, "onRewardFinish");
                    try {
                        statusObject.put("status", 9);
                        callbackMap.get(position).call(statusObject.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            adMap.put(position, adSdk);
        }
        // Each call reloads, even for a worker that has already loaded; the shown state stays
        // false until the new load finishes.
        adSdk.load();
        return adSdk;
    }

    /**
     * Shows only when the position has a worker whose latest load finished; the show itself is
     * posted to the UI thread.
     */
    public void showAd(JSONObject data) throws JSONException {
        if (adMap == null) {
            return;
        }
        String position = data.optString("position");
        AdWorker adSdk = adMap.get(position);
        if (adSdk != null && showStateMap.get(position)) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    // Checked when the task runs, not when it is posted, so a destroy in between
                    // still cancels the show.
                    if (destroyed) {
                        return;
                    }
                    adSdk.show();
                }
            }, false);
        }
    }

    /**
     * Only blocks pending and future shows; the listeners keep reporting and the maps are kept.
     */
    public void destroy() {
        destroyed = true;
    }
}
