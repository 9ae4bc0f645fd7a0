/*
 * Checks that the sign-in route and the scene-ad launch route each finish their activity at once,
 * and that the ad SDK was asked to launch the page each describes. Each launch is proven by a log
 * line under the SceneAdLauncher tag, matched by launched().
 */
package com.obraren.vipgift.main.signin;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obraren.vipgift.main.MallTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SdkSigninActivityTest {

    @Test
    public void launchRoutesHandTheirPageToTheAdSdkAndClose() {
        assertTrue(MallTests.open("/mall_main/SdkSigninPage", SdkSigninActivity.class).get().isFinishing());
        Intent intent = MallTests.route("/mall_main/SceneADLaunch").putExtra("type", "scenesdk_wheel")
                .putExtra("param", "{\"from\":\"mine\"}");
        // The type and param extras on the route intent must reach the launch as parts of its
        // description.
        assertTrue(Robolectric.buildActivity(SenceAdLaunchActivity.class, intent).setup().get().isFinishing());

        assertTrue(launched("{\"type\":\"scenesdk_sign\"}", "{\"type\":\"scenesdk_sign\"}"));
        // The second launch is matched on its type and its param as separate fragments.
        assertTrue(launched("\"type\":\"scenesdk_wheel\"", "\"param\":{\"from\":\"mine\"}"));
    }

    /** Whether the ad SDK was asked to launch a page whose description holds both parts. */
    private static boolean launched(String part, String otherPart) {
        // Reads Robolectric's captured logs for the tag. The result is true if any single line
        // holds both parts.
        return ShadowLog.getLogsForTag("SceneAdLauncher").stream()
                .anyMatch(log -> log.msg.contains(part) && log.msg.contains(otherPart));
    }
}
