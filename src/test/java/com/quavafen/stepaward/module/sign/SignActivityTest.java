/*
 * Robolectric test of the daily sign-in page against a StandinServer whose address becomes the API
 * host before each test. The page is built from the intent ARouter records for its route, and the
 * reward launch is detected through log lines under the SceneAdLauncher tag. The test expects one
 * sign-in, a streak of one after a pause and resume, seven day cells and no second launch. Its own
 * waitFor and idleFor advance the main looper in 50 ms steps and sleep between steps, so work on
 * other threads can finish.
 */
package com.quavafen.stepaward.module.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.config.EnvironmentHelper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    private StandinServer server;

    @Before
    public void startServer() {
        server = new StandinServer();
        String base = server.start();
        // start returns the server's base address, and the app's API host is pointed there before
        // any page sends a request.
        EnvironmentHelper.changeApiHost(RuntimeEnvironment.getApplication(), base);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signPageSignsInOnceAndShowsTheNewStreak() {
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric the start is only recorded, so the intent, with its entry extra, is
        // read back and used to build the page.
        ARouter.getInstance().build("/main/SignPage").withString("entry", "test").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<SignActivity> controller = Robolectric.buildActivity(SignActivity.class, intent).setup();
        SignActivity page = controller.get();
        TextView tip = page.findViewById(R.id.tv_sign_day_count_tip);

        // Not signed today: the page asks for the reward, which signs in, and opens the SDK's dialog.
        waitFor(() -> ShadowLog.getLogsForTag("SceneAdLauncher").stream()
                .anyMatch(log -> log.msg.contains("\"signCount\":1")));
        // The reward was logged with signCount 1, but the streak label still shows 0 until the
        // page reloads.
        assertEquals("已经连续签到0天", tip.getText().toString());

        controller.pause().resume();
        waitFor(() -> "已经连续签到1天".equals(tip.getText().toString()));
        LinearLayout days = page.findViewById(R.id.ll_sign_7day_layout);
        waitFor(() -> days.getChildCount() == 7);
        // Signed already: no second reward.
        int launches = ShadowLog.getLogsForTag("SceneAdLauncher").size();
        // A second pause and resume plus 500 ms of idling must add no SceneAdLauncher line to the
        // count taken above.
        controller.pause().resume();
        idleFor(500);
        assertEquals(launches, ShadowLog.getLogsForTag("SceneAdLauncher").size());
        assertTrue(page.findViewById(R.id.iv_notice).getBackground() != null);
    }

    /**
     * Runs for millis of wall time. Each round sleeps at least 20 ms, so 500 ms gives at most 25
     * rounds and up to 1250 ms of main-looper time.
     */
    private static void idleFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    /**
     * The condition is checked before each round, so a condition that is already true returns at
     * once. After 10 s of wall time, fail throws an AssertionError.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag, and the loop goes on polling.
            Thread.currentThread().interrupt();
        }
    }
}
