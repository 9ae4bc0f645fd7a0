package com.quavafen.stepaward.module.dialog.stepReward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.StepTests;
import com.quavafen.stepaward.module.dialog.coinAward.CoinAwardDialogActivity;
import com.quavafen.stepaward.module.main.presenter.MainPresenter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class ShowStepRewardDialogActivityTest {

    private StandinServer server;

    @Before
    public void startServer() {
        server = StepTests.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void stepRewardDialogPaysTheBubbleAfterTheVideoAndShowsItsCoins() throws Exception {
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // The page's numbers: the bubble's id goes to a String extra of the dialog page.
        JSONObject data = new JSONObject().put("type", 2).put("code", 0).put("coinId", 2)
                .put("config", new JSONObject().put("awardCoin", 80));
        new MainPresenter(main, null).showDialog(main, "stepReward", data);
        ShowStepRewardDialogActivity page = Robolectric.buildActivity(ShowStepRewardDialogActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StepRewardDialog && dialog.isShowing());

        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(page.isFinishing());
        assertEquals(80, StepTests.coins());

        // After the video the coin dialog shows the config's coins and closes with its page.
        CoinAwardDialogActivity coinPage = Robolectric.buildActivity(CoinAwardDialogActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Dialog coins = ShadowDialog.getLatestDialog();
        assertEquals("恭喜获得80金币", ((TextView) coins.findViewById(R.id.tv_message)).getText().toString());
        coins.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(coinPage.isFinishing());
    }
}
