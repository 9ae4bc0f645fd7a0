/*
 * Sets up the app at startup and tracks when it moves to the background and back.
 * attachBaseContext initialises JLibrary and writes product settings into ProductConfig before
 * onCreate runs. onCreate stores the invite code, picks a delegate by process name and runs it,
 * sets the static instance, schedules crash reporting, and registers lifecycle callbacks. Those
 * callbacks count started activities. When the count reaches zero, AdDisplayUtils starts its
 * timer, and the next start outside the lock screen sets AdDisplayUtils flags and shows an ad. A
 * nested Glide module puts the image disk cache in internal storage.
 */
package com.quavafen.stepaward.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDexApplication;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bun.miitmdid.core.JLibrary;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.g;
import com.scwang.smartrefresh.layout.a.j;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.Channel;
import com.quavafen.stepaward.base.thread.ThreadHelper;
import com.quavafen.stepaward.base.toast.AppInfo;
import com.quavafen.stepaward.business.activity.ActivityStack;
import com.quavafen.stepaward.business.crashreport.CrashReporter;
import com.quavafen.stepaward.business.product.ProductConfig;
import com.quavafen.stepaward.business.utils.AdDisplayUtils;
import com.quavafen.stepaward.business.view.XmailiHeader;
import com.quavafen.stepaward.module.invite.InviteCodeStore;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.sign.SignActivity;
import com.obraren.sceneadsdk.lockscreen.LockScreenActivity;

public class StepGiftApplication extends MultiDexApplication {
    /**
     * Set in onCreate only after the delegate has run, so getInstance returns null before that.
     */
    private static StepGiftApplication instance;
    /**
     * Activities that have passed onStart but not yet onStop. Zero means none of the app's
     * activities is visible.
     */
    private int mActivityCount = 0;
    /**
     * True from the stop that brings the count to zero until the next activity start, or until
     * MainActivity is destroyed.
     */
    private boolean mIsLeaveApp = false;

    static {
        // Runs when the class is loaded, before any activity exists, so refresh layouts created
        // later get an XmailiHeader built on the application context.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new com.scwang.smartrefresh.layout.a.b() {
            @Override
            public g createRefreshHeader(Context context, j layout) {
                return new XmailiHeader(context.getApplicationContext());
            }
        });
    }

    @Override
    protected void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        JLibrary.InitEntry(base);
        // Runs before onCreate, so ProductConfig values are already set when the delegate and
        // other startup code run.
        initVestInfo();
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onCreate() {
        super.onCreate();
        InviteCodeStore.initInviteCode(this);
        AppDelegate proxy = createProxy(this);
        proxy.onCreate();
        instance = this;

        // Crash reporting starts on the global worker thread 3000 ms later instead of inside
        // onCreate.
        ThreadHelper.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                new CrashReporter().start(StepGiftApplication.this);
            }
        }, 3000);


        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Only activities whose local class name contains "com.obraren" are added to
                // ActivityStack, but onDestroy is passed every activity.
                if (activity.getLocalClassName().contains("com.obraren")) {
                    ActivityStack.getInstance().onCreate(activity);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mActivityCount++;

                //如果mIsLeaveApp为true，说明APP从后台切到前台
                if (mIsLeaveApp) {
                    //需要将mIsLeaveApp设为false
                    mIsLeaveApp = false;

                    //如果是跳转锁屏页发出的剧烈，不弹广告，直接return
                    if (activity instanceof LockScreenActivity) {
                        // mIsLeaveApp has already been reset, so the ad is skipped for this return
                        // to the foreground rather than put off.
                        return;
                    }

                    //弹广告，做成员变量是为了先赋值参数，再弹广告
                    AdDisplayUtils.IS_MAIN = activity instanceof MainActivity;
                    AdDisplayUtils.IS_RESTART_APP = true;
                    AdDisplayUtils.IS_SIGN_ACTIVITY = (activity instanceof SignActivity);
                    backToApp();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                mActivityCount--;

                //如果参数为true，说明APP切到后台
                mIsLeaveApp = mActivityCount == 0;
                if (mIsLeaveApp) {
                    leaveApp();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (activity instanceof MainActivity) {
                    // Destroying MainActivity clears the flag, so the next activity start shows no
                    // ad.
                    mIsLeaveApp = false;
                }

                ActivityStack.getInstance().onDestroy(activity);
            }
        });
    }


    /**
     * 这里设置app上架渠道的appid，appsecret，其他渠道信息。
     */
    private void initVestInfo() {
        ProductConfig.setProductId("18321");
        ProductConfig.setXiaomiAppId("");
        ProductConfig.setXiaomiAppKey("");
        ProductConfig.setAppIconId(R.drawable.business_app_icon);
        ProductConfig.setWxAppId("YOUR_WX_APP_ID");
        ProductConfig.setWxAppSecret("YOUR_WX_APP_SECRET");
        ProductConfig.setOppoAppKey("");
        ProductConfig.setOppoAppSecret("");
        ProductConfig.setMeizuAppId("");
        ProductConfig.setMeizuAppKey("");

        //默认渠道号
        ProductConfig.setDefaultChannel(Channel.DEFAULT_CHANNEL);
    }

    private AppDelegate createProxy(Application application) {
        // The main process (name equal to the package name) gets MainProcessDelegate. Any other
        // named process gets its own WebView data directory suffix on Android P and later, plus a
        // SubProcessDelegate. An empty or null name also gets a SubProcessDelegate, but no suffix.
        String processName = AppInfo.getCurProcessName(application);
        if (!TextUtils.isEmpty(processName)) {
            if (processName.equals(application.getPackageName())) {
                return new MainProcessDelegate(application);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // From Android P, several processes may not share one WebView data directory,
                    // so each non-main process uses its own name as a suffix.
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        }
        return new SubProcessDelegate(application);
    }

    public static StepGiftApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Throws NullPointerException if called before onCreate has assigned instance.
        return getInstance().getApplicationContext();
    }

    @GlideModule
    public static final class MyAppGlideModule extends AppGlideModule {

        @Override
        public void applyOptions(Context context, GlideBuilder builder) {
            //缓存到应用内部存储，路径为/data/data/包名/cache/image_cache
            long diskCacheSizeBytes = 150000000L;
            // 150000000 bytes is about 143 MiB, stored under the "image_cache" folder of the
            // internal cache directory.
            builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "image_cache", diskCacheSizeBytes));
        }
    }

    private void setWebViewProcess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName(this);
            // Compares against a fixed package string rather than getPackageName.
            if (processName != null && !"com.quavafen.stepaward".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    /**
     * Finds the current process by matching this pid in ActivityManager's running process list.
     * Returns null for a null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) return null;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * 离开app
     */
    private void leaveApp() {
        AdDisplayUtils.startCountTime();
    }

    /**
     * 回到app
     */
    private void backToApp() {
        // Reached only from onActivityStarted, after the IS_MAIN, IS_RESTART_APP and
        // IS_SIGN_ACTIVITY flags have been set.
        AdDisplayUtils.showAd();
    }


}
