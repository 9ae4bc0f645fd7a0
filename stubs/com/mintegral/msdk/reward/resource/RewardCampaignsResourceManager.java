// Stand-in for the Mintegral ad SDK's reward-video resource manager (vendor SDK, not served by any
// registry): the outer class of the first commit's RewardCampaignsResourceManager$3, with the one
// accessor that runnable calls. It loads a campaign's reward template into the given web view (from
// its downloaded copy when there is one) and tells the listener.
package com.mintegral.msdk.reward.resource;

import android.text.TextUtils;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.LogUtils;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;
import com.mintegral.msdk.videocommon.listener.ResourceListener;

import java.io.File;
import java.util.List;

public class RewardCampaignsResourceManager {

    private static final String TAG = "RewardCampaignsResourceManager";

    /** Load options handed through to each template load; this stand-in has none. */
    final Object options = null;

    static void access$8800(RewardCampaignsResourceManager manager, WindVaneWebView webView, String templateUrl,
                            int retryCount, CampaignEx campaign, List campaigns, String localPath, String unitId,
                            ResourceListener listener, String cacheKey, Object options) {
        manager.loadTemplate(webView, templateUrl, localPath, unitId, listener);
    }

    private void loadTemplate(WindVaneWebView webView, String templateUrl, String localPath, String unitId,
                              ResourceListener listener) {
        if (webView == null || TextUtils.isEmpty(templateUrl)) {
            if (listener != null) {
                listener.onFailed(unitId, "no template");
            }
            return;
        }
        String url = localPath != null && new File(localPath).isFile() ? "file://" + localPath : templateUrl;
        LogUtils.log(TAG, "load template " + url);
        webView.loadUrl(url);
        if (listener != null) {
            listener.onSuccess(unitId);
        }
    }
}
