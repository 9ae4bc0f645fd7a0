/*
 * Lets an activity's window draw into the display cutout area. fullscreen runs both helpers, but
 * their SDK checks do not overlap (28 and up, versus exactly 26 or 27), so at most one of them
 * changes the window. On 26 and 27 the extra flags are added only for one brand whose system
 * property "ro.miui.notch" reads "1". Both the property read and the flag call go through
 * reflection on hidden platform APIs.
 */
package com.obraren.vipgift.main.tag;

import android.app.Activity;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Method;

public class NotchScreenHelper {

    /**
     * Bit flags that are combined with OR and passed to the window's extra-flags method.
     */
    public static final int FLAG_NOTCH_SUPPORT = 0x00000100;//是否有凹槽
    public static final int FLAG_NOTCH_PORTRAIT = 0x00000200;//竖屏有凹槽
    public static final int FLAG_NOTCH_HORIZONTAL = 0x00000400;//横屏有凹槽


    /**
     * 全面屏适配
     */
    public static void fullscreen(Activity activity) {
        fullscreenGeAndroidP(activity);
        fullscreenLtAndroidP(activity);
    }


    /**
     * Android sdk >= AndroidP，将刘海区域模式设置为 LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
     */
    public static void fullscreenGeAndroidP(Activity activity) {
        // Reads the current attributes, changes only the cutout mode and writes them back, so the
        // other attributes stay as they were.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }

    public static void fullscreenLtAndroidP(Activity activity) {
        fullscreenLtAndroidPInXiaomi(activity);
    }

    /**
     * 小米手机（Android 8.0 / 8.1）刘海屏适配
     */
    public static void fullscreenLtAndroidPInXiaomi(Activity activity) {
        //仅在 MIUI 刘海屏设备上通过反射添加凹槽标志
        if ((Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27)
                && Build.BRAND.equals("xiaomi")
                && NotchScreenHelper.getSystemProperty("ro.miui.notch", "0").equals("1")) {
            // Build.BRAND is compared case-sensitively. Any reflection failure, such as a missing
            // method, is printed and leaves the window unchanged.
            try {
                Method addExtraFlags = Window.class.getMethod("addExtraFlags",
                        int.class);
                addExtraFlags.invoke(activity.getWindow(), FLAG_NOTCH_SUPPORT | FLAG_NOTCH_PORTRAIT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Get system's parameters
     */
    private static String getSystemProperty(String key, String defaultValue) {
        try {
            // Calls the static SystemProperties.get(key, default). Method.invoke ignores the
            // receiver for a static method, so passing the class works. Any exception returns
            // defaultValue, which is "0" for the notch check and keeps that branch off.
            Class clz = Class.forName("android.os.SystemProperties");
            Method method = clz.getMethod("get", String.class, String.class);
            return (String) method.invoke(clz, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultValue;
    }
}
