package com.quavafen.stepaward.module.dialog.videoReward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.StepTests;
import com.quavafen.stepaward.module.main.presenter.MainPresenter;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class VideoDialogRewardActivityTest {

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
    public void rewardDialogClaimsTheCoinsAfterTheVideo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        JSONObject data = new JSONObject().put("rewardCoin", 88).put("coinId", 1).put("coinCode", 0).put("coinType", 2);
        new MainPresenter(main, null).showDialog(main, "videoReward", data);
        VideoDialogRewardActivity dialog = Robolectric.buildActivity(VideoDialogRewardActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("88", ((TextView) dialog.findViewById(R.id.tv_award_coin)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isFinishing());
        // The video stand-in plays through at once; the reward is asked for, then the dialog closes.
        dialog.onClose(dialog.findViewById(R.id.ll_get_reward_btn));
        StepTests.waitFor(dialog::isFinishing);
    }
}
