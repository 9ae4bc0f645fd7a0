// Stand-in for SceneAdSdk's AdConfig: the AdWorkerParams under the name the reward dialog uses.
package com.obraren.sceneadsdk.core;

public class AdConfig extends AdWorkerParams {
}
