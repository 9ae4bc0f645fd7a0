/*
 * Routes in-app navigation through ARouter, either from a full URI string or from a bare path.
 * navigationPathWithLogin checks for a stored login token first. Without a token it opens the
 * login route and carries the requested URI as an encoded targetUri parameter; with one it hands
 * the URI to navigation. Empty input to navigation or navigationPath does nothing, and parse or
 * routing errors in navigation are logged and, in debug builds, shown as a toast.
 */
package com.quavafen.stepaward.business.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.base.thread.ThreadHelper;
import com.quavafen.stepaward.base.toast.ToastUtils2;
import com.quavafen.stepaward.business.account.AccountManager;
import com.quavafen.stepaward.business.config.DebugConfig;

public class NavigationUtils {

    public static void navigation(final String action, Context context) {
        if (DebugConfig.isDebug()) {
            Log.e("navigation", "action：" + action);
        }
        if (TextUtils.isEmpty(action)) {
            return;
        }
        try {
            Uri uri = Uri.parse(action);
            ARouter.getInstance().build(uri).navigation();
        } catch (Exception e) {
            e.printStackTrace();
            if (DebugConfig.isDebug()) {
                // The toast goes through ThreadHelper.runInUIThread, so it shows on the UI thread
                // whatever thread reached this catch.
                ThreadHelper.runInUIThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils2.showSingleToast(context, action + ":" + e.getMessage());
                    }
                });
            }
        }
    }

    public static void navigationPath(String path) {
        if (DebugConfig.isDebug()) {
            Log.e("navigation", "path：" + path);
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Unlike navigation, this call catches no routing errors, so they reach the caller.
        ARouter.getInstance().build(path).navigation();
    }

    public static void navigationPathWithLogin(String targetUri,Context context) {
        if (context == null) {
            return;
        }
        String loginToken = AccountManager.getToken(context);
        // A null or empty token counts as logged out.
        if (TextUtils.isEmpty(loginToken)) {  //未登录
            // Uri.encode escapes the target, so its own query and separators stay inside the
            // single targetUri value.
            ARouter.getInstance().build(Uri.parse("obraren://com.quavafen.stepaward/account/login?targetUri=" + Uri.encode(targetUri)))
                    .navigation();
        } else {
            navigation(targetUri, context);
        }
    }
}
