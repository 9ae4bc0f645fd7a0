// Stand-in for the Mintegral ad SDK's campaign entity (vendor SDK, not served by any registry): only the
// reward-template part that RewardCampaignsResourceManager$3 reads.
package com.mintegral.msdk.base.entity;

public class CampaignEx {

    private RewardTemplateMode rewardTemplateMode;

    public RewardTemplateMode getRewardTemplateMode() {
        return rewardTemplateMode;
    }

    public void setRewardTemplateMode(RewardTemplateMode rewardTemplateMode) {
        this.rewardTemplateMode = rewardTemplateMode;
    }

    /** The playable template a reward video shows around the video. */
    public static class RewardTemplateMode {
        private final String templateUrl;

        public RewardTemplateMode(String templateUrl) {
            this.templateUrl = templateUrl;
        }

        public String getTemplateUrl() {
            return templateUrl;
        }
    }
}
