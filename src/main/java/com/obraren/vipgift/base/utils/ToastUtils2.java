/*
 * Shows toasts so that each new single toast cancels the previous one, keeping the last one in a
 * static field. Plain makeText wrappers are also provided.
 */
package com.obraren.vipgift.base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.obraren.vipgift.base.thread.ThreadUtils;

/**
 * Toast 工具：showSingleToast 只保留一个 Toast，新的替换旧的
 */
public class ToastUtils2 {

    private static Toast sSingleToast;

    public static void showSingleToast(Context context, CharSequence text) {
        showSingleToast(context, text, false);
    }

    /**
     * @param isLong true 时显示较长时间
     */
    public static void showSingleToast(final Context context, final CharSequence text, final boolean isLong) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Creating and cancelling happen inside the Runnable handed to ThreadUtils.runInUIThread,
        // so sSingleToast is read and written only there.
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (sSingleToast != null) {
                    sSingleToast.cancel();
                }
                // The application context keeps the static toast from holding on to an activity.
                sSingleToast = Toast.makeText(context.getApplicationContext(), text, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                sSingleToast.show();
            }
        });
    }

    public static void showSingleToast(Context context, int resId) {
        if (context != null) {
            showSingleToast(context, context.getString(resId));
        }
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // These wrappers don't touch sSingleToast, so toasts made here are not cancelled by
        // showSingleToast.
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return Toast.makeText(context.getApplicationContext(), resId, duration);
    }
}
