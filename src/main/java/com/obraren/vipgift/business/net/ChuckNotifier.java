/*
 * Holds one process-wide Chuck HTTP interceptor and keeps its notification switch in step with a
 * stored boolean preference, which defaults to false. The preference is read once when the
 * singleton is built. Each call to showNotification writes the preference back and then applies it
 * to the interceptor.
 */
package com.obraren.vipgift.business.net;

import android.annotation.SuppressLint;
import android.content.Context;

import com.readystatesoftware.chuck.ChuckInterceptor;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.business.utils.PreferenceUtils;

public class ChuckNotifier {

    @SuppressLint("StaticFieldLeak")
    private static volatile ChuckNotifier instance;

    private ChuckNotifier(Context context) {
        chuckInterceptor = new ChuckInterceptor(context);
        chuckInterceptor.showNotification(PreferenceUtils.getSingleDefaultSharedPreference(AppHelper.getApplicationContext()).getBoolean(SHOW_NOTIFICATION_KEY, false));
    }

    /**
     * Double-checked locking on the volatile field builds the instance only once. The application
     * context is used, so the static field never keeps an activity alive.
     */
    public static ChuckNotifier getInstance(Context context) {
        if (instance == null) {
            synchronized (ChuckNotifier.class) {
                if(instance == null) {
                    instance = new ChuckNotifier(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    private static final String SHOW_NOTIFICATION_KEY = "SHOW_NOTIFICATION";

    private ChuckInterceptor chuckInterceptor;

    /**
     * 是否显示通知栏，默认不显示
     */
    public boolean isShowNotification() {
        return PreferenceUtils.getSingleDefaultSharedPreference(AppHelper.getApplicationContext()).getBoolean(SHOW_NOTIFICATION_KEY, false);
    }

    /**
     * 设置是否显示通知栏
     */
    public void showNotification(boolean isShow) {
        // The preference is committed immediately, before the interceptor is updated, so a later
        // isShowNotification read matches the new state.
        PreferenceUtils sPreferences = PreferenceUtils.getSingleDefaultSharedPreference(AppHelper.getApplicationContext());
        sPreferences.putBoolean(SHOW_NOTIFICATION_KEY, isShow);
        sPreferences.commitImmediate();

        chuckInterceptor.showNotification(isShow);
    }

    public ChuckInterceptor chuckInterceptor() {
        return chuckInterceptor;
    }


}
