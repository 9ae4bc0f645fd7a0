/*
 * Checks that a mini program launch response makes WXEntryActivity finish, sets
 * LaunchActivity.isLaunchMainPage to false, and starts LaunchActivity.
 */
package com.quavafen.sharegift.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void miniProgramAskingBackRelaunchesTheAppWithoutTheMainPage() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(new WXLaunchMiniProgram.Resp());
        assertTrue(entry.isFinishing());
        assertFalse(LaunchActivity.isLaunchMainPage);
        assertEquals(LaunchActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // isLaunchMainPage is static and outlives this test, so it is set to true afterward and
        // later tests in the run do not see false.
        LaunchActivity.isLaunchMainPage = true;
    }
}
