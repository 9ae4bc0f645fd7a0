// Stand-in for SceneAdSdk's host settings under the shrunk name net.g: the host of the SDK's web pages,
// taken from the system property "sceneadsdk.web.host", else "stepaward.api.host" (the stand-in server).
package com.obraren.sceneadsdk.net;

public class g {
    public static String getWebHost() {
        return System.getProperty("sceneadsdk.web.host", System.getProperty("stepaward.api.host", "http://127.0.0.1/"));
    }
}
