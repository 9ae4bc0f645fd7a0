/*
 * Unit tests of the scene-ad launch strategy and the page-launch checker. They run on a plain
 * Application, so the app's own Application class is not used. The first test feeds JSON strings
 * to doLaunchSelf and reads Robolectric's captured logs. The second registers a checker in
 * AppSettings and checks that an intercepted runnable is held until interception is turned off.
 */
package com.obraren.vipgift.main.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.obraren.vipgift.business.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SceneAdLaunchStrategyTest {

    @Test
    public void launchesOnlyTypesWithAHandleAndPassesTheParamOn() {
        SceneAdLaunchStrategy strategy = new SceneAdLaunchStrategy();
        Application app = RuntimeEnvironment.getApplication();

        // A known type with a param object returns true, and some log line must name both the type
        // and the param value.
        assertTrue(strategy.doLaunchSelf(app, "{\"type\":\"scenesdk_sign\",\"param\":{\"from\":\"home\"}}"));
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("scenesdk_sign") && log.msg.contains("home")));
        // An unknown type and input that is not JSON both return false rather than throwing.
        assertFalse(strategy.doLaunchSelf(app, "{\"type\":\"unknown\"}"));
        assertFalse(strategy.doLaunchSelf(app, "not json"));
    }

    @Test
    public void checkerQueuesLaunchesWhileInterceptingAndRunsThemOnceReleased() {
        ADSdkPageLaunchChecker checker = new ADSdkPageLaunchChecker();
        AppSettings.getInstance().setAdSdkPageLaunchChecker(checker);
        List<String> ran = new ArrayList<>();
        Runnable first = () -> ran.add("first");

        checker.setIsIntercept(true);
        // While intercepting, interceptRun returns true and holds the runnable instead of running
        // it.
        assertTrue(checker.interceptRun(first));
        assertTrue(ran.isEmpty());

        // Turning interception off runs the held runnable within this call, before the next
        // assertion.
        checker.setIsIntercept(false);
        assertEquals(List.of("first"), ran);
        // Once released, interceptRun returns false and does not run the new runnable itself, so
        // ran keeps its single entry.
        assertFalse(checker.interceptRun(() -> ran.add("second")));
        assertEquals(List.of("first"), ran);
    }
}
