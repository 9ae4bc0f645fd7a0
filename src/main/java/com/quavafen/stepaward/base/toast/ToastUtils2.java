package com.quavafen.stepaward.base.toast;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils2 {

    private static Toast sToast;

    /**
     * Shows the text, replacing the toast shown before, so that toasts do not queue up.
     */
    public static void showSingleToast(Context context, String text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
