/*
 * Debug helper that lists a fixed set of server hosts in a system dialog and passes the tapped one
 * to TestNetProperties to be saved.
 */
package com.obraren.vipgift.main.main.view;

import android.app.Activity;
import android.app.AlertDialog;

import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.net.TestNetProperties;

/**
 * Debug builds only: picks the server host the mall talks to (saved by TestNetProperties).
 */
public class TestModeDialog {

    private static final String[] HOSTS = {"http://alpha.example/", "http://beta.example/", "http://gamma.example/"};

    private final Activity mActivity;

    public TestModeDialog(Activity activity) {
        mActivity = activity;
    }

    public static String getCurrentHost() {
        return ApiRequestHelper.getHost(DebugConfig.isDebug());
    }

    /**
     * The title shows the host in use when the dialog opens. Tapping row which saves HOSTS[which],
     * so the rows follow the array order.
     */
    public void show() {
        new AlertDialog.Builder(mActivity)
                .setTitle(getCurrentHost())
                .setItems(HOSTS, (dialog, which) -> TestNetProperties.getInstance().setTestHost(HOSTS[which]))
                .show();
    }
}
