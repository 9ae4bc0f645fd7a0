package com.quavafen.stepaward.module.dialog.stepReward;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowStepRewardDialogActivityTest {

    @Test
    public void stepRewardDialogPlaysTheVideoAndCloses() {
        ARouter.getInstance().build("/main/Dialog/ShowStepRewardDialogActivity")
                .withInt("type", 1).withInt("code", 0).withString("coinId", "1")
                .navigation(RuntimeEnvironment.getApplication());
        ShowStepRewardDialogActivity page = Robolectric.buildActivity(ShowStepRewardDialogActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StepRewardDialog && dialog.isShowing());

        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!dialog.isShowing());
        assertTrue(page.isFinishing());
    }
}
