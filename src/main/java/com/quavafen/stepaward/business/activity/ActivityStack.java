/*
 * Keeps one shared stack of live activities, pushed on creation and removed on destruction, so
 * screens can look up the top entry and the one below it. Titles come only from BaseActivity
 * entries and URLs only from ScreenAutoTracker entries. Any other entry, or too short a stack,
 * yields an empty string.
 */
package com.quavafen.stepaward.business.activity;

import android.app.Activity;

import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker;

import java.util.Stack;

public class ActivityStack {

    private static ActivityStack instance = new ActivityStack();
    private Stack<Activity> activities = new Stack<>();
    private static final String logTag = "b";

    private ActivityStack() {
    }

    /**
     * The instance is created eagerly, so this branch only matters if the field is ever null.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            instance = new ActivityStack();
        }
        return instance;
    }

    public void onCreate(Activity activity) {
        if (activity != null) {
            // destroy() drops the stack, so the next creation starts a fresh one.
            if (activities == null) {
                activities = new Stack<>();
            }
            activities.push(activity);
        }
    }

    public String getLastTitle() {
        if (activities == null || activities.empty() || activities.size() <= 1) {
            return "";
        }
        // The entry below the top is taken as the previous screen, hence at least two entries are
        // needed.
        Activity activity = activities.get(activities.size() - 2);
        if (activity instanceof BaseActivity && activity.getTitle() != null) {
            return (String) activity.getTitle();
        }
        return "";
    }

    public void onDestroy(Activity activity) {
        if (activity != null && activities != null) {
            // Removes the activity wherever it sits, not just from the top, so an activity
            // finishing out of order still leaves the rest of the stack intact.
            activities.remove(activity);
        }
    }

    /**
     * 获取上一个页面的URL
     */
    public String getLastPageUrl() {
        if (activities == null || activities.empty() || activities.size() <= 1) {
            return "";
        }
        Activity activity = activities.get(activities.size() - 2);
        if (activity instanceof ScreenAutoTracker) {
            return ((ScreenAutoTracker) activity).getScreenUrl();
        }
        return "";
    }

    /**
     * 获取当前页面的URL
     */
    public String getCurrentPageUrl() {
        if (activities == null || activities.empty()) {
            return "";
        }
        Activity activity = activities.peek();
        if (activity instanceof ScreenAutoTracker) {
            return ((ScreenAutoTracker) activity).getScreenUrl();
        }
        return "";
    }

    public String getCurrentPageTitle() {
        if (activities == null || activities.empty()) {
            return "";
        }
        Activity activity = activities.peek();
        if (activity instanceof BaseActivity && activity.getTitle() != null) {
            return (String) activity.getTitle();
        }
        return "";
    }

    public void destroy() {
        activities = null;
    }
}
