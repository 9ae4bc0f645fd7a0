package com.quavafen.stepaward.business.web2;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.net.NetworkParams;

/**
 * Opens a page of the web host in the app's web page.
 */
public class WebLauncher {

    public static void launchWeb(Context context, String path) {
        ARouter.getInstance().build("/web/CommonWebViewPage")
                .withString("html", NetworkParams.getWebUrl(path))
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation(context);
    }
}
