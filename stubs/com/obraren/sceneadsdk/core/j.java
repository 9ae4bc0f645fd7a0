// Stand-in for SceneAdSdk's page factory under its shrunk name core.j: the lucky-wheel page is not
// rebuilt, so it gives a page saying it stands in.
package com.obraren.sceneadsdk.core;

import androidx.fragment.app.Fragment;

import com.obraren.sceneadsdk.base.StandInPageFragment;

public class j {
    public static Fragment generateWheelFragment(String startFrom, boolean withTitle) {
        return StandInPageFragment.of("Lucky wheel");
    }
}
