// Stand-in for SceneAdSdk's AdModuleExcitationBean, the reward offer its web pages pass to the page
// container (SceneSdkContainer.showRewardView); this stand-in never makes one.
package com.obraren.sceneadsdk.extra_reward.data;

public class AdModuleExcitationBean {
}
