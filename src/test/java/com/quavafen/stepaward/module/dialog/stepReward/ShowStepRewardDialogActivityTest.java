/*
 * Follows today's step coins from a step submission, through the step web page's bridge call, the
 * reward dialog and its video, to the coin dialog. Each test has its own StandinServer. The
 * button's JavaScript is read from the page's HTML, so the argument given to the AppWeb bridge is
 * the one the page itself carries. The dialog activities are then built from the intents that
 * MainActivity and the application record as started.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.StepTests;
import com.quavafen.stepaward.business.fragment.AppWebFragment;
import com.quavafen.stepaward.module.dialog.coinAward.CoinAwardDialogActivity;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.step.api.StepApi;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
    public void todaysStepCoinsFromTheStepPagePayAfterTheVideoAndShowTheirCoins() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The step page is added into step_fr_container after start-up, so the wait covers both
        // the container and its first child.
        StepTests.waitFor(() -> main.findViewById(R.id.step_fr_container) != null
                && ((ViewGroup) main.findViewById(R.id.step_fr_container)).getChildCount() > 0);
        WebView stepPage = (WebView) ((ViewGroup) main.findViewById(R.id.step_fr_container)).getChildAt(0);
        // The user walked 4321 steps: 216 coins at 20 steps a coin.
        Object[] submitted = new Object[1];
        // submitted holds either the answer or the error; either one ends the wait, and neither is
        // asserted.
        new StepApi(main).submitStep("4321", answer -> submitted[0] = answer, error -> submitted[0] = error);
        StepTests.waitFor(() -> submitted[0] != null);

        // The page (as the web view loads it again) offers today's step coins; its button calls the bridge so.
        String html;
        // Robolectric's WebView does not run the page, so its HTML is fetched again from the last
        // loaded URL and read as UTF-8.
        try (InputStream in = new URL(shadowOf(stepPage).getLastLoadedUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The lazy group stops at the first "))" after the argument, capturing the expression
        // passed to JSON.stringify; that text goes to showDialog unchanged. The HTML becomes the
        // failure message when nothing matches.
        Matcher button = Pattern.compile("AppWeb.showDialog\\(\"stepReward\", JSON.stringify\\((.*?)\\)\\)").matcher(html);
        assertTrue(html, button.find());
        ((AppWebFragment) shadowOf(stepPage).getJavascriptInterface("AppWeb")).showDialog("stepReward", button.group(1));
        ShowStepRewardDialogActivity page = Robolectric.buildActivity(ShowStepRewardDialogActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof StepRewardDialog && dialog.isShowing());

        // Idling first lets the dialog finish setting itself up before the confirm click.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(page.isFinishing());
        // The dialog sends the claim without waiting for its answer; the coins are asked for after it.
        StepTests.waitFor(() -> StepTests.coins() > 0);
        // 4321 steps at 20 steps a coin: 216 × 20 = 4320, and the one step left over earns
        // nothing.
        assertEquals(216, StepTests.coins());

        // After the video the coin dialog shows the config's coins and closes with its page.
        CoinAwardDialogActivity coinPage = Robolectric.buildActivity(CoinAwardDialogActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        Dialog coins = ShadowDialog.getLatestDialog();
        // The message carries the same 216 coins the server paid.
        assertEquals("恭喜获得216金币", ((TextView) coins.findViewById(R.id.tv_message)).getText().toString());
        coins.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(coinPage.isFinishing());
    }
}
