// Stand-in for SceneAdSdk's DensityUtils under the package com.obraren.sceneadsdk.util.display, where the code also
// names it: the one in util.device.
package com.obraren.sceneadsdk.util.display;

public class DensityUtils extends com.obraren.sceneadsdk.util.device.DensityUtils {
}
