/*
 * Runs the resource manager's preload runnable twice on one web view. The first run has no local
 * copy of the campaign's reward template; before the second, DownloadManager maps the template URL
 * to a file. Each run checks which URL the web view loaded, and the listener must report success
 * for both units.
 */
package com.mintegral.msdk.reward.resource;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;
import com.mintegral.msdk.videocommon.download.DownloadManager;
import com.mintegral.msdk.videocommon.listener.ResourceListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardCampaignsResourceManagerTest {

    @Test
    public void preloadRunnableLoadsTheCampaignTemplateLocalCopyFirst() throws Exception {
        // Records each callback in order as "ok:unit" or "fail:unit", so one assertion at the end
        // checks both outcome and order.
        List<String> calls = new ArrayList<>();
        ResourceListener listener = new ResourceListener() {
            @Override
            public void onSuccess(String unitId) {
                calls.add("ok:" + unitId);
            }

            @Override
            public void onFailed(String unitId, String message) {
                calls.add("fail:" + unitId);
            }
        };
        CampaignEx campaign = new CampaignEx();
        campaign.setRewardTemplateMode(new CampaignEx.RewardTemplateMode("https://cdn.test/template.html"));
        WindVaneWebView webView = new WindVaneWebView(RuntimeEnvironment.getApplication());
        RewardCampaignsResourceManager manager = new RewardCampaignsResourceManager();

        // DownloadManager holds nothing for the template URL yet, so the runnable loads the remote
        // URL as given.
        new RewardCampaignsResourceManager$3(manager, webView, campaign, Collections.singletonList(campaign),
                "unit1", listener, "key1").run();
        assertEquals("https://cdn.test/template.html", shadowOf(webView).getLastLoadedUrl());

        File local = File.createTempFile("template", ".html");
        DownloadManager.getInstance().put("https://cdn.test/template.html", local.getPath());
        new RewardCampaignsResourceManager$3(manager, webView, campaign, Collections.singletonList(campaign),
                "unit2", listener, "key2").run();
        assertEquals("file://" + local.getPath(), shadowOf(webView).getLastLoadedUrl());
        // The list must hold exactly these two entries, so neither unit may report a failure.
        assertEquals(List.of("ok:unit1", "ok:unit2"), calls);
    }
}
