/*
 * Handles the two outcomes of a back-press dialog shown over MainActivity. Confirming routes to
 * /main/MainPage with tab id 0. Dismissing clears the activity's first-show flag and hides virtual
 * buttons for the activity's mMainActivity.
 */
package com.quavafen.stepaward.module.main;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.module.fragment.Cocos2dxFragment;
import com.quavafen.stepaward.module.main.dialog.DialogActionListener;

class BackPressDialogMainListener implements DialogActionListener {
    final MainActivity activity;

    BackPressDialogMainListener(MainActivity v) {
        this.activity = v;
    }

    @Override
    public void onSure() {
        ARouter.getInstance()
                .build("/main/MainPage")
                .withInt("tabId", 0).navigation();

    }

    @Override
    public void onDismiss() {
        activity.isFirstShowBackPressedDialog = false;
        Cocos2dxFragment.hideVirtualButtonIfNeed(activity.mMainActivity);

    }
}
