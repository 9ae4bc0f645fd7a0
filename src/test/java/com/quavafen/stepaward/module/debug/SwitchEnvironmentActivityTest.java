/*
 * Starts from the test API host with a saved token, picks the production options on
 * SwitchEnvironmentActivity and saves them. After saving, native and web requests use the
 * production host, the native debug flag is off and the token is empty, which is how the logout
 * shows.
 */
package com.quavafen.stepaward.module.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.RadioButton;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.StepTests;
import com.quavafen.stepaward.business.account.AccountManager;
import com.quavafen.stepaward.business.config.EnvironmentHelper;
import com.quavafen.stepaward.business.net.NetworkParams;
import com.quavafen.stepaward.business.net.api.DebugEnvironmentStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwitchEnvironmentActivityTest {

    @Test
    public void savingTheProductionHostMovesApiAndWebRequestsAndLogsOut() {
        Application app = RuntimeEnvironment.getApplication();
        EnvironmentHelper.changeApiHost(app, NetworkParams.TEST_HOST);
        AccountManager.setToken(app, "old-server-token");
        SwitchEnvironmentActivity page =
                StepTests.open("/debug/switchEnvironment", SwitchEnvironmentActivity.class).get();

        // One click a frame, as a user taps.
        page.findViewById(R.id.rb2).performClick();
        // Idling between clicks runs the work each click posted, so the next click sees the radio
        // state the previous one left.
        shadowOf(Looper.getMainLooper()).idle();
        // Choosing the second environment option also checks the second web option.
        assertTrue(((RadioButton) page.findViewById(R.id.web_rb_2)).isChecked());
        page.findViewById(R.id.native_rb_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The assertions follow without idling, so the save must take effect within the click
        // itself.
        page.findViewById(R.id.switch_btn).performClick();

        assertEquals("https://tool.api-host.example/", NetworkParams.getHost());
        assertEquals("https://tool.api-host.example/scenead_frontend_service/common?funid=6&appid=1",
                NetworkParams.getWebUrl("scenead_frontend_service/common?funid=6&appid=1"));
        assertFalse(DebugEnvironmentStore.getNativeDebugEnvironment(app));
        // An empty token is the sign that the switch logged the user out.
        assertEquals("", AccountManager.getToken(app));
    }
}
