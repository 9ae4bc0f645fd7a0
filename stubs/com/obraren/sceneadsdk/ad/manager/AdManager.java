// Stand-in for SceneAdSdk's AdManager: ad pre-caching, which has nothing to fetch here.
package com.obraren.sceneadsdk.ad.manager;

import android.content.Context;

public class AdManager {
    private static final AdManager DEFAULT = new AdManager();

    public static AdManager getDefault() {
        return DEFAULT;
    }

    public void cacheAd(Context context, String position) {
    }
}
