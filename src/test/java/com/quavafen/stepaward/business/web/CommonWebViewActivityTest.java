/*
 * Follows the feedback entry of the settings page into CommonWebViewActivity. The intent started
 * by the click is captured and used to build the web page, which must show its title and load the
 * feedback URL. The expected URL is built with NetworkParams.getWebUrl, so the assertion follows
 * whichever host is current.
 */
package com.quavafen.stepaward.business.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.business.net.NetworkParams;
import com.quavafen.stepaward.module.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @Test
    public void settingsFeedbackOpensTheWebPageWithItsTitleAndUrl() {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.onClick(settings.findViewById(R.id.activity_setting_feedback));
        // getNextStartedActivity returns the intent that the click started; building the page from
        // it hands the page the same extras.
        Intent intent = shadowOf(app).getNextStartedActivity();
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup().get();

        assertEquals("意见反馈", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.view_webview);
        assertEquals(NetworkParams.getWebUrl("scenead_frontend_service/common?funid=11&appid=1"),
                shadowOf(web).getLastLoadedUrl());
    }
}
