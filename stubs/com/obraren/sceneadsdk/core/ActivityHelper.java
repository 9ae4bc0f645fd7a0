// Stand-in for SceneAdSdk's ActivityHelper: the activity on top (read from Android's ActivityThread),
// SDK page launches (see SceneAdLauncher) and page statistics (accepted, not sent).
package com.obraren.sceneadsdk.core;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.launch.SceneAdLauncher;

import java.lang.reflect.Field;
import java.util.Map;

public class ActivityHelper {

    /** The resumed activity of this process, or null when none is resumed. */
    public static Activity getTopActivity() {
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            for (Object record : ((Map<?, ?>) activitiesField.get(thread)).values()) {
                Class<?> recordClass = record.getClass();
                Field pausedField = recordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    Field activityField = recordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
        return null;
    }

    public static void launch(Context context, String params) {
        SceneAdLauncher.launch(context, params);
    }

    public static void pageShowStatistic(String pageName) {
    }

    public static void pageHideStatistic(String pageName, long duration) {
    }
}
