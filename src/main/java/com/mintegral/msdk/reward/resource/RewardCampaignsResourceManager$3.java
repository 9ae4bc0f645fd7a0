package com.mintegral.msdk.reward.resource;

import com.mintegral.msdk.base.entity.CampaignEx;
import com.mintegral.msdk.base.utils.LogUtils;
import com.mintegral.msdk.mtgjscommon.windvane.WindVaneWebView;
import com.mintegral.msdk.videocommon.download.DownloadManager;
import com.mintegral.msdk.videocommon.listener.ResourceListener;

import java.util.List;

/**
 * Hands a campaign's reward template to the manager for loading; inputs are fixed at construction,
 * but the template URL is read from the campaign only when run.
 */
final class RewardCampaignsResourceManager$3 implements Runnable {
    final RewardCampaignsResourceManager manager;
    final WindVaneWebView webView;
    final CampaignEx campaign;
    final List campaigns;
    final String unitId;
    final ResourceListener listener;
    final String cacheKey;
    
    RewardCampaignsResourceManager$3(final RewardCampaignsResourceManager manager, final WindVaneWebView webView, final CampaignEx campaign,
            final List list, final String s, final ResourceListener listener, final String cacheKey) {
        this.manager = manager;
        this.webView = webView;
        this.campaign = campaign;
        this.campaigns = list;
        this.unitId = s;
        this.listener = listener;
        this.cacheKey = cacheKey;
    }
    
    @Override
    public final void run() {
        LogUtils.log("RewardCampaignsResourceManager_test", "开始预加载播放模板 55");
        // getRewardTemplateMode() must be non-null by run time; the template URL doubles as the
        // DownloadManager lookup key.
        RewardCampaignsResourceManager.access$8800(this.manager, this.webView, this.campaign.getRewardTemplateMode().getTemplateUrl(), 0, this.campaign, this.campaigns, DownloadManager.getInstance().get(this.campaign.getRewardTemplateMode().getTemplateUrl()), this.unitId, this.listener, this.cacheKey, this.manager.options);
    }
}
