package com.obraren.vipgift.main.scenead;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.constants.PagePaths;

/**
 * Picks the handle that opens the page of a scene ad launch request.
 */
public class LaunchHandleFactory {

    public static final String TYPE_SCENE_SIGN = "scenesdk_sign";

    /**
     * Returns null for a type no handle knows.
     */
    public LaunchHandle getLaunchHandle(LaunchParamsBean launchParamsBean) {
        if (launchParamsBean == null || launchParamsBean.type == null) {
            return null;
        }
        if (TYPE_SCENE_SIGN.equals(launchParamsBean.type)) {
            return new SceneSignLaunchHandle();
        }
        return null;
    }

    /**
     * Opens the sign-in page of the scene ad SDK; entrance names the button that led there.
     */
    public static void jumpSignInSdk(String entrance) {
        ARouter.getInstance().build(PagePaths.SDK_SIGNIN_PAGE)
                .withString("entrance", entrance)
                .navigation();
    }
}
