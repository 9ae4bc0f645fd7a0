/*
 * Copies text to the system clipboard and confirms it with a single toast; also reads the status
 * bar height from the platform's dimension resource.
 */
package com.quavafen.stepaward.base.toast;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelper {

    /**
     * Copies the text and says so.
     */
    public static void copyText(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service, nothing is copied and no toast shows.
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastUtils2.showSingleToast(context, "已复制");
        }
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimension, so the height falls
        // back to 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
