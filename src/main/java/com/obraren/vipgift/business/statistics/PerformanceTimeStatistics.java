/*
 * Measures how long after app start chosen startup points are reached and reports each one to
 * Sensors as a performance_time event. A second path reports durations measured by the caller as
 * performance_use_time. initAppStartTime must run first: it sets the start clock and a session id
 * that tags reports from both paths. The shared singleton keeps a set of scenes already sent, so
 * each startup scene goes out at most once. Timing from start stops once a tab data result and the
 * window focus scene are both recorded.
 */
package com.obraren.vipgift.business.statistics;

import android.util.Log;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.config.DebugConfig;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 性能统计耗时
 */
public class PerformanceTimeStatistics {

    private final String timeEventName = "performance_time";
    private final String useTimeEventName = "performance_use_time";
    private final String sceneKey = "performance_time_scene";
    private final String durationKey = "performance_time_duration";
    private final String idKey = "performance_time_id";

    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile PerformanceTimeStatistics sInstance;

    /**
     * A value of -1 means no start time is set: either initAppStartTime has not run, or the
     * startup scenes are all reported. uploadTimeStatistics(String) ignores calls in that state.
     */
    private long appStartTime = -1;
    /**
     * Empty until initAppStartTime runs, so reports made earlier carry an empty id.
     */
    private String sessionId = "";
    /**
     * Raw set of scene strings already sent. Nothing here clears it, so calling initAppStartTime
     * again does not let a scene be reported a second time.
     */
    private HashSet reportedScenes;

    public PerformanceTimeStatistics() {
        reportedScenes = new HashSet();
    }

    public static PerformanceTimeStatistics getInstance() {
        if (sInstance == null) {
            synchronized (PerformanceTimeStatistics.class) {
                if (sInstance == null) {
                    sInstance = new PerformanceTimeStatistics();
                }
            }
        }
        return sInstance;
    }

    public void initAppStartTime() {
        appStartTime = System.currentTimeMillis();
        // For example, hashCode 5 and start 1000 give "5|1000".
        sessionId = this.hashCode() + "|" + appStartTime;
    }

    public long getAppStartTime() {
        return appStartTime;
    }

    public void uploadTimeStatistics(String scene) {
        if (appStartTime < 0 || reportedScenes.contains(scene)) {
            return;
        }
        // Wall-clock milliseconds since initAppStartTime. The scene is marked before the send, so
        // it counts as reported even if building the JSON fails.
        long duration = System.currentTimeMillis() - appStartTime;
        reportedScenes.add(scene);

        if (DebugConfig.isDebug()) {
            Log.i("cjm", "性能统计时间 " + scene + "; 距离启动 " + duration);
        }

        try {
            JSONObject data = new JSONObject();
            data.put(sceneKey, scene);
            data.put(durationKey, duration);
            data.put(idKey, sessionId);
            SensorsDataAPI.sharedInstance().track(timeEventName, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 启动流程的场景都已上报后，停止按启动时间计时
        if ((reportedScenes.contains(PerformanceScene.MAINACTIVITY_GETTABDATA_SUCCESS)
                || reportedScenes.contains(PerformanceScene.MAINACTIVITY_GETTABDATA_FAIL))
                && reportedScenes.contains(PerformanceScene.MAINACTIVITY_ONWINDOWFOCUSCHANGED)) {
            // For example, once MAINACTIVITY_GETTABDATA_FAIL and MAINACTIVITY_ONWINDOWFOCUSCHANGED
            // are both in the set, in either order, a later MAINACTIVITY_ONRESUME returns at the
            // first check and is never sent.
            appStartTime = -1;
        }
    }

    /**
     * Skips both the start-time check and the reported set, so the same scene can be sent any
     * number of times with whatever duration the caller measured.
     */
    public void uploadTimeStatistics(String scene, long duration) {
        if (DebugConfig.isDebug()) {
            Log.i("cjm", "性能统计时间 " + scene + "; 耗时 " + duration);
        }

        try {
            JSONObject data = new JSONObject();
            data.put(sceneKey, scene);
            data.put(durationKey, duration);
            data.put(idKey, sessionId);
            SensorsDataAPI.sharedInstance().track(useTimeEventName, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scene names passed as the scene argument. GETTABDATA_SUCCESS or GETTABDATA_FAIL, together
     * with ONWINDOWFOCUSCHANGED, end the timing from start.
     */
    public interface PerformanceScene {
        /**
         * app 启动时候 VipgiftApplication 的 onCreate
         */
        String VIPGIFTAPPLICATION_ONCREATE = "VipgiftApplication_onCreate";
        /**
         * app 启动时候 MainActivity 的 onCreate
         */
        String MAINACTIVITY_ONCREATE = "MainActivity_onCreate";
        /**
         * app 启动时候 MainActivity 的 onResume
         */
        String MAINACTIVITY_ONRESUME = "MainActivity_onResume";
        /**
         * app 启动时候 MainActivity 获取tab成功
         */
        String MAINACTIVITY_GETTABDATA_SUCCESS = "MainActivity_getTabData_success";
        /**
         * app 启动时候 MainActivity 获取tab失败
         */
        String MAINACTIVITY_GETTABDATA_FAIL = "MainActivity_getTabData_fail";
        /**
         * app 启动时候 MainActivity 的 onWindowFocusChanged
         */
        String MAINACTIVITY_ONWINDOWFOCUSCHANGED = "MainActivity_onWindowFocusChanged";
    }
}
