package com.quavafen.stepaward.business.launch;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the daily sign-in page (/main/SignPage), telling it where the user came from.
 */
public class SignPageLauncher {

    public static void launchSignPage(Context context, String entry) {
        ARouter.getInstance().build("/main/SignPage")
                .withString("entry", entry)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(context);
    }
}
