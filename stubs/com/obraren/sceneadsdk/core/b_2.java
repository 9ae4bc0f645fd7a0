// Stand-in for SceneAdSdk's AdWorkerParams under its shrunk name core.b_2 (used by the splash screen).
package com.obraren.sceneadsdk.core;

public class b_2 extends AdWorkerParams {
}
