/*
 * Carries a channel and a device ID from the debug test page through the about page and the
 * start-up report to the server. Values saved on TestSettingActivity must appear on
 * AboutusActivity, whose info text fills in only on the ninth tap of the title. MainActivity's
 * start then reports the channel, and MainApi reads it back from the server. The test page is
 * cleared at the end, and its device field must no longer hold the saved value.
 */
package com.quavafen.stepaward.module.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.StepTests;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.main.api.MainApi;
import com.quavafen.stepaward.module.main.view.MainTabView;
import com.quavafen.stepaward.module.test.TestSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class AboutusActivityTest {

    @Test
    public void theDeviceAndChannelSetOnTheTestPageAreShownAndReported() {
        // Clicks are called directly: ButterKnife's debouncing listener may still be disabled by
        // an earlier test's click.
        TestSettingActivity testPage = StepTests.open("/debug/settingInfoPage", TestSettingActivity.class).get();
        ((EditText) testPage.findViewById(R.id.et_setting_channel)).setText("777");
        ((EditText) testPage.findViewById(R.id.et_setting_device)).setText("dev-42");
        testPage.onViewClicked(testPage.findViewById(R.id.btn_test_info_save));

        AboutusActivity about = StepTests.open("/main/AboutusPage", AboutusActivity.class).get();
        assertEquals("ID: dev-42", ((TextView) about.findViewById(R.id.activity_aboutus_device_id)).getText().toString());
        TextView info = about.findViewById(R.id.activity_info_title);
        // Eight taps leave the info text empty; the ninth fills it with the channel and the
        // device.
        for (int tap = 0; tap < 8; tap++) {
            about.OnClick(about.findViewById(R.id.activity_aboutus_title));
        }
        assertEquals("", info.getText().toString());
        about.OnClick(about.findViewById(R.id.activity_aboutus_title));
        assertTrue(info.getText().toString(), info.getText().toString().contains("==777"));
        assertTrue(info.getText().toString().contains("设备:dev-42"));

        // The start reports that channel: the server then gives it back as the device's channel.
        StandinServer server = StepTests.startServer();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            MainTabView tabs = main.findViewById(R.id.main_tablayout);
            StepTests.waitFor(() -> tabs.getTabCount() > 0);
            // A one-element array lets the lambda store the answer; null means it has not arrived
            // yet.
            String[] channel = new String[1];
            // The error callback does nothing, so a failed request leaves channel null and waitFor
            // never sees it set.
            new MainApi(main).getActivityChannel(
                    response -> channel[0] = response.optJSONObject("data").optString("activityChannel"), error -> { });
            StepTests.waitFor(() -> channel[0] != null);
            assertEquals("777", channel[0]);
        } finally {
            server.stop();
        }

        // Clearing is done on the same test page instance that saved the values.
        testPage.onViewClicked(testPage.findViewById(R.id.btn_test_info_clear));
        assertTrue(!"dev-42".equals(((EditText) testPage.findViewById(R.id.et_setting_device)).getText().toString()));
    }
}
