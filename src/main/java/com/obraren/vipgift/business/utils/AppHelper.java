/*
 * Static helpers for app-level tasks: checking whether certain apps are installed, showing
 * permission dialogs, opening this app's system settings page and launching an APK install. Calls
 * that need no caller context get the application context from ServiceLocator. Each dialog button
 * first does its action and then reports the tap to Sensors Data through
 * SensorsDataAutoTrackHelper.trackDialog. The settings dialog ends in startAppPermissionSettings,
 * which ContactsReader uses when a permission is denied forever.
 */
package com.obraren.vipgift.business.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.obraren.vipgift.base.utils.ActivityUtils2;
import com.obraren.vipgift.business.provider.ServiceLocator;

import java.io.File;

public class AppHelper {

    /**
     * Private constructor; every member is static, so no instance is ever needed.
     */
    private AppHelper() {

    }

    /**
     * Reads the context from ServiceLocator's provider, so the locator must already be set up
     * before any helper that calls this runs.
     */
    public static Context getApplicationContext() {
        return ServiceLocator.getInstance().getAllProvider().getApplicationContext();
    }

    /**
     * 判断淘宝是否安装
     *
     * @return
     */
    public static boolean isTaobaoInstall() {
        Context mContext = getApplicationContext();
        // Detection is by package name only, through ActivityUtils2.isAppInstall with the
        // application context.
        return ActivityUtils2.isAppInstall(mContext, "com.taobao.taobao");
    }

    /**
     * 判断拼多多是否安装
     *
     * @return
     */
    public static boolean isPddInstall() {
        Context mContext = getApplicationContext();
        return ActivityUtils2.isAppInstall(mContext, "com.xunmeng.pinduoduo");
    }

    /**
     * 判断是否安装微信
     *
     * 此方法要使用Activity的Context，不要使用Application
     *
     * @return
     */
    public static boolean isWeixinInstall(Context context) {
        // An Activity goes through UMShareAPI's check for WEIXIN; any other context, including
        // null (instanceof fails on null), falls back to a plain package-name check with the
        // application context.
        if (context != null && context instanceof Activity) {
            UMShareAPI umShareAPI = UMShareAPI.get(context);
            return umShareAPI.isInstall((Activity) context, SHARE_MEDIA.WEIXIN);
        } else {
            return ActivityUtils2.isAppInstall(getApplicationContext(), "com.tencent.mm");
        }

    }

    /**
     * 显示权限需求弹窗
     *
     * @param permissionRequiredMsg 弹窗中显示的提示
     * @param request               权限处理类
     */
    public static void showRationaleDialog(Activity activity, String permissionRequiredMsg, final PermissionUtils.OnRationaleListener.ShouldRequest request) {
        // Confirm calls request.again(true) and cancel calls request.again(false); the dialog
        // keeps the default cancelable setting, so dismissing it with back calls neither.
        new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage(permissionRequiredMsg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.again(false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .show();
    }

    /**
     * Same dialog with finishActivity set to false, so the current screen stays open.
     */
    public static void startAppPermissionSettingsByDialog(Context context, String message) {
        startAppPermissionSettingsByDialog(context, message, false);
    }


    /**
     * Non-cancelable dialog with two buttons: both dismiss it and, if finishActivity is true,
     * finish the Activity resolved from context, and only the settings button then opens the
     * system settings page.
     */
    public static void startAppPermissionSettingsByDialog(final Context context, String message, final boolean finishActivity) {
        AlertDialog.Builder materialDialog = new AlertDialog.Builder(context);
        materialDialog.setTitle("提示");
        materialDialog.setMessage(message);
        materialDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishActivity) {
                    // Resolving can yield null, for example for a non-Activity context; the finish
                    // step is then skipped.
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        materialDialog.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishActivity) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                // Settings are launched with the application context, not the dialog's context, so
                // they still open after the Activity has been finished just above.
                AppHelper.startAppPermissionSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        // The back key cannot close the dialog, so the user must pick one of the two buttons.
        materialDialog.setCancelable(false);
        materialDialog.show();
    }

    /**
     * 跳转到系统App设置界面
     */
    public static void startAppPermissionSettings() {
        Context mContext = getApplicationContext();
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's own package name selects its app-details page.
        Uri uri = Uri.parse("package:" + mContext.getPackageName());
        intent.setData(uri);
        // Required because the start comes from the application context, which is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * Launches the installer for the file at path, attached with the APK MIME type through
     * ImageFileUtils, and started through ActivityUtils2.startActivitySafely rather than directly.
     */
    public static void installApk(String path, Context context) {
        Intent installintent = new Intent(Intent.ACTION_VIEW);
        installintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File apkFile = new File(path);
        ImageFileUtils.setIntentDataAndType(context, installintent, "application/vnd.android.package-archive", apkFile, false);
        ActivityUtils2.startActivitySafely(context, installintent);
    }

}
