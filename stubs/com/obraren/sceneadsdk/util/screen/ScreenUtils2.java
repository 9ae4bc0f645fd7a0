// Stand-in for SceneAdSdk's ScreenUtils2 under the package com.obraren.sceneadsdk.util.screen, where the code also
// names it: the one in util.device.
package com.obraren.sceneadsdk.util.screen;

public class ScreenUtils2 extends com.obraren.sceneadsdk.util.device.ScreenUtils2 {
}
