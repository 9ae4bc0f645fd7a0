/*
 * Restarts the app by launching itself as a go-between activity in a new task and killing the
 * calling process; that activity then starts the wanted intent and kills its own process in turn.
 * The next intent travels as a Parcelable extra under RESTART_INTENT_KEY. Without an explicit
 * intent, this app's default launch activity is looked up through PackageManager.
 */
package com.quavafen.stepaward.business.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import java.util.List;

/**
 * 通过启动一个中转 Activity 并结束当前进程来重启应用
 */
public final class ProcessPhoenix extends Activity {

    /**
     * 重启后要启动的 Intent 在 extras 中的 key
     */
    private static final String RESTART_INTENT_KEY = "phoenix_restart_intent";

    /**
     * 重启应用，重启后启动本应用的默认入口 Activity
     */
    public static void triggerRebirth(Context context) {
        triggerRebirth(context, getRestartLaunchIntent(context));
    }

    /**
     * 重启应用，重启后启动指定的 Intent
     */
    public static void triggerRebirth(Context context, Intent nextIntent) {
        Intent intent = new Intent(context, ProcessPhoenix.class);
        // NEW_TASK lets a non-activity context start this activity, and CLEAR_TASK drops the
        // existing back stack, so the restart begins from this activity alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (nextIntent != null) {
            // A null nextIntent, e.g. when no launch activity was found, leaves the extra unset;
            // onCreate then fails to start anything, catches the error and just exits.
            intent.putExtra(RESTART_INTENT_KEY, nextIntent);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
        // The process ends right after the start request has been handed to the system.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private static Intent getRestartLaunchIntent(Context context) {
        // ACTION_MAIN with CATEGORY_DEFAULT matches activities of every installed package, so the
        // loop keeps the first one from this app.
        Intent StartActivity = new Intent(Intent.ACTION_MAIN, null);
        StartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        StartActivity.addCategory(Intent.CATEGORY_DEFAULT);
        String packageName = context.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(StartActivity, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo.packageName.equals(packageName)) {
                StartActivity.setComponent(new ComponentName(packageName, activityInfo.name));
                return StartActivity;
            }
        }
        // Null when no activity of this package matches.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Intent restartIntent = getIntent().getParcelableExtra(RESTART_INTENT_KEY);
            restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(restartIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // finish and kill come after the try, so this process ends whether or not the restart
        // intent started.
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
