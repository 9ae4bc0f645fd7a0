/*
 * Checks the splash ad page in two ways. Opened by its route, it finishes by itself. After
 * MainActivity is left for longer than AdDisplayUtils.SHOW_AD_DT_TIME seconds, it is started again
 * on the tab open at start, but not once the second tab is selected. leaveAndReturn clears the
 * intents already recorded, stops the main page, advances looper time and brings the page back, so
 * only an activity started by the return can be found afterwards.
 */
package com.quavafen.stepaward.module.lauch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.StepTests;
import com.quavafen.stepaward.business.utils.AdDisplayUtils;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.main.view.MainTabView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchAdActivityTest {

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
    public void hotStartSplashShowsItsAdAndLeaves() {
        LaunchAdActivity page = StepTests.open("/launch/LaunchAdActivity", LaunchAdActivity.class).get();
        // The page leaves on its own once its ad flow ends; waitFor returns as soon as the page is
        // finishing.
        StepTests.waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
    }

    /** AdDisplayUtils counts the time away on the test's clock. */
    @Test
    @Config(instrumentedPackages = "com.quavafen.stepaward.business.utils.AdDisplayUtils")
    public void returningPastTheServersLimitShowsTheSplashOnTheStepTabButNotOnTheWelfareTab() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainTabView tabs = main.get().findViewById(R.id.main_tablayout);
        // SHOW_AD_DT_TIME is filled in from the server, so the wait also covers that value
        // becoming positive.
        StepTests.waitFor(() -> tabs.getTabCount() > 0 && AdDisplayUtils.SHOW_AD_DT_TIME > 0);

        // One second past the limit; for example, a limit of 30 means 31 seconds away.
        leaveAndReturn(main, AdDisplayUtils.SHOW_AD_DT_TIME + 1);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertNotNull(splash);
        assertEquals(LaunchAdActivity.class.getName(), splash.getComponent().getClassName());

        tabs.getTabAt(1).select();
        leaveAndReturn(main, AdDisplayUtils.SHOW_AD_DT_TIME + 1);
        // With the second tab selected, the same time away starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static void leaveAndReturn(ActivityController<?> page, int seconds) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();
        // Empties Robolectric's record of started activities, one intent per call, so anything
        // start-up opened is not mistaken for the splash.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start opened before
        }
        page.pause().stop();
        // While the page is stopped, idleFor advances the main looper clock by the given number of
        // seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // restart then resume is the return to the foreground, which is when the time away is
        // checked.
        page.restart().resume();
    }
}
