/*
 * Opens the video reward dialog the way the step page does, through the AppWeb JavaScript
 * interface on the step WebView, and checks that the coins reach the server. The JSON given to
 * showDialog sets the coin amount shown. Closing through the reward button plays the video and
 * asks for the reward, and StepTests.coins then reports the same 50. Last, the bridge's
 * setWeixinStep call must be stored in StepSettings.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.StepTests;
import com.quavafen.stepaward.business.fragment.AppWebFragment;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.step.StepSettings;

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
    public void theStepPagesCallOpensTheRewardDialogWhoseCoinsReachTheServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StepTests.waitFor(() -> main.findViewById(R.id.step_fr_container) != null
                && ((ViewGroup) main.findViewById(R.id.step_fr_container)).getChildCount() > 0);
        WebView page = (WebView) ((ViewGroup) main.findViewById(R.id.step_fr_container)).getChildAt(0);
        // The step page calls the app through its "AppWeb" bridge (a coin bubble of 50).
        AppWebFragment bridge = (AppWebFragment) shadowOf(page).getJavascriptInterface("AppWeb");
        // rewardCoin 50 is the figure expected both on tv_award_coin and, afterwards, on the
        // server.
        bridge.showDialog("videoReward", "{\"rewardCoin\":50,\"coinId\":1,\"coinCode\":0,\"coinType\":2}");
        VideoDialogRewardActivity dialog = Robolectric.buildActivity(VideoDialogRewardActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("50", ((TextView) dialog.findViewById(R.id.tv_award_coin)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        // After idling the dialog must still be open; only the reward button closes it.
        assertFalse(dialog.isFinishing());
        // The video stand-in plays through at once; the reward is asked for, then the dialog closes.
        dialog.onClose(dialog.findViewById(R.id.ll_get_reward_btn));
        // Finishing comes after the reward request has been answered, so it is polled for rather
        // than asserted at once.
        StepTests.waitFor(dialog::isFinishing);
        assertEquals(50, StepTests.coins());

        // setWeixinStep is called on the bridge object directly, as the page's script would call
        // it.
        bridge.setWeixinStep(true);
        assertTrue(StepSettings.isWeixinStep(app));
    }
}
