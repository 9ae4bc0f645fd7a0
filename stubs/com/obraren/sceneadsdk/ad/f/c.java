// Stand-in for SceneAdSdk's SimpleAdListener under its shrunk name ad.f.c (used by the splash screen).
package com.obraren.sceneadsdk.ad.f;

import com.obraren.sceneadsdk.ad.listener.SimpleAdListener;

public class c extends SimpleAdListener {
}
