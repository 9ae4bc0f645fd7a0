// Stand-in for SceneAdSdk's AdLoadListener: a SimpleAdListener under the name the reward dialog uses.
package com.obraren.sceneadsdk.ad.listener;

public class AdLoadListener extends SimpleAdListener {
}
