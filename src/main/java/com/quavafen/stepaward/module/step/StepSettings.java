/*
 * Static helpers that keep the step-counting flags in the default CachePreference store and
 * schedule the periodic StepWorker job. Each setter writes its boolean and commits at once, so a
 * read right after sees the new value. Each getter falls back to false when the key was never
 * written, except the first-start check, which defaults to true. isFirstStartApp both reads and
 * clears its flag, so it returns true once and false on later calls for as long as the stored
 * value is kept.
 */
package com.quavafen.stepaward.module.step;

import android.content.Context;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.quavafen.stepaward.business.utils.CachePreference;

import java.util.concurrent.TimeUnit;

/**
 * @description: 步数相关设置
 */
public class StepSettings {

    /**
     * Keys under which the flags live in the shared store; renaming one makes the old stored value
     * unreachable, so the getter falls back to its default.
     */
    private static final String TYPE_CHANGE_KEY = "stepIsTypeChange";

    private static final String FIRST_START_KEY = "stepFirstStartApp";
    private static final String PAUSE_KEY = "stepIsPause";
    private static final String WEIXIN_KEY = "stepIsWeixin";

    /**
     * 启动计步子线程
     *
     */
    public static void doStepWork(Context context)
    {
        // WorkManager will not run periodic work more often than every 15 minutes, so this is the
        // shortest repeat it allows; the first run waits 5 seconds.
        PeriodicWorkRequest work =
                new PeriodicWorkRequest.Builder(StepWorker.class,15, TimeUnit.MINUTES)
                .setInitialDelay(5, TimeUnit.SECONDS)
                .build();
        // REPLACE means each call cancels any job already queued under the name "StepWorker" and
        // queues this one, so repeated calls restart the schedule instead of stacking copies.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("StepWorker", ExistingPeriodicWorkPolicy.REPLACE, work);
    }

    /**
     * 是第一次启动app
     * @param context
     * @return
     */
    public static boolean isFirstStartApp(Context context){

        CachePreference cachePreference = CachePreference.getDefaultSharedPreference(context);

        // A missing key reads as true, which is what makes the very first call report a first
        // start.
        boolean isFirst = cachePreference.getBoolean(FIRST_START_KEY,true);
        if(isFirst){
            // Cleared and committed straight away so every later call returns false.
            cachePreference.putBoolean(FIRST_START_KEY,false);
            cachePreference.commit();

        }
        return isFirst;
    }

    /**
     * 计步是否暂停
     * @param context
     * @return
     */
    public static boolean isPause(Context context) {
        return CachePreference.getDefaultSharedPreference(context).getBoolean(PAUSE_KEY, false);
    }

    /**
     * 暂停计步
     * @param context
     * @param pause
     */
    public static void setPause(Context context,boolean pause) {
        CachePreference cachePreference = CachePreference.getDefaultSharedPreference(context);
        cachePreference.putBoolean(PAUSE_KEY, pause);
        cachePreference.commit();
    }

    /**
     * 切换步数类型
     * @param context
     * @return
     */
    public static boolean isTypeChange(Context context) {
        return CachePreference.getDefaultSharedPreference(context).getBoolean(TYPE_CHANGE_KEY, false);
    }

    /**
     * 切换步数类型
     * @param context
     * @param pause
     */
    public static void setTypeChange(Context context, boolean pause) {
        // The value passed as pause is stored as the type-change flag.
        CachePreference cachePreference = CachePreference.getDefaultSharedPreference(context);
        cachePreference.putBoolean(TYPE_CHANGE_KEY, pause);
        cachePreference.commit();
    }

        /**
         * 当前是否为微信接口步数
         * @param context
         * @return
         */
    public static boolean isWeixinStep(Context context) {
        return CachePreference.getDefaultSharedPreference(context).getBoolean(WEIXIN_KEY, false);
    }

    /**
     * 设置当前是否为微信接口步数
     * @param context
     * @param pause
     */
    public static void setWeixinStep(Context context, boolean pause) {
        // The value passed as pause is stored as the WeChat-step flag.
        CachePreference cachePreference = CachePreference.getDefaultSharedPreference(context);
        cachePreference.putBoolean(WEIXIN_KEY, pause);
        cachePreference.commit();
    }
}
