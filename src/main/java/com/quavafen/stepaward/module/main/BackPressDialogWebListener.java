/*
 * Handles the two outcomes of a back-press dialog shown over MainActivity. Confirming opens a web
 * page through WebLauncher using the application context. Dismissing clears the activity's
 * first-show flag and hides virtual buttons, the same as the main-page listener.
 */
package com.quavafen.stepaward.module.main;

import com.quavafen.stepaward.business.web2.WebLauncher;
import com.quavafen.stepaward.module.fragment.Cocos2dxFragment;
import com.quavafen.stepaward.module.main.dialog.DialogActionListener;

class BackPressDialogWebListener implements DialogActionListener {
    final MainActivity activity;

    BackPressDialogWebListener(MainActivity v) {
        this.activity = v;
    }

    @Override
    public void onSure() {
        WebLauncher.launchWeb(activity.getApplicationContext(), "scenead_frontend_service/common?funid=44&appid=1&sa_page_enter=%E9%80%80%E5%87%BA%E5%BC%B9%E7%AA%97");
    }

    @Override
    public void onDismiss() {
        activity.isFirstShowBackPressedDialog = false;
        Cocos2dxFragment.hideVirtualButtonIfNeed(activity.mMainActivity);
    }
}
