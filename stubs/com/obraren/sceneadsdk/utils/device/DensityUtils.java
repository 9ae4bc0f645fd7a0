// Stand-in for SceneAdSdk's DensityUtils under the package com.obraren.sceneadsdk.utils.device, where the code also
// names it: the one in util.device.
package com.obraren.sceneadsdk.utils.device;

public class DensityUtils extends com.obraren.sceneadsdk.util.device.DensityUtils {
}
