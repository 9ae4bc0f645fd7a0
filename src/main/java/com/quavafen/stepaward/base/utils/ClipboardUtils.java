/*
 * Reads and writes text on the system clipboard. When the clipboard service is missing, the reader
 * returns null and the writer does nothing.
 */
package com.quavafen.stepaward.base.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    /**
     * Text of the clipboard's first item, or null when the clipboard is empty.
     */
    public static CharSequence getPrimaryClip(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The item count check keeps getItemAt(0) from failing on a clip with no items.
        if (manager == null || !manager.hasPrimaryClip() || manager.getPrimaryClip().getItemCount() == 0) {
            return null;
        }
        // coerceToText also turns items that hold a URI or an intent into text, not only
        // plain-text items.
        return manager.getPrimaryClip().getItemAt(0).coerceToText(context);
    }

    public static void setPrimaryClip(Context context, CharSequence label, CharSequence text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }
}
