// Stand-in for SceneAdSdk's SdkVersion: the version of this stand-in.
package com.obraren.sceneadsdk.global;

public class SdkVersion {
    public static final int VERSION_CODE = 1;
}
