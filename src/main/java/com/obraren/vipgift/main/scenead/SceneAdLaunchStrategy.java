/*
 * Handles the launch requests it receives itself. It parses the JSON parameter string into a
 * LaunchParamsBean and asks LaunchHandleFactory for a matching handler. It returns true only when
 * a handler is found and its jumpPage completes without throwing.
 */
package com.obraren.vipgift.main.scenead;

import android.content.Context;

import com.alibaba.fastjson.JSON;

public class SceneAdLaunchStrategy extends com.obraren.sceneadsdk.launch.strategy.LaunchStrategy {

    @Override
    public boolean doLaunchSelf(Context context, String param) {
        try {
            LaunchParamsBean launchParamsBean = JSON.parseObject(param, LaunchParamsBean.class);

            final LaunchHandle launchHandle = new LaunchHandleFactory().getLaunchHandle(launchParamsBean);
            if(launchHandle == null){
                return false;
            }
            launchHandle.jumpPage(context,launchParamsBean);
            return true;

        } catch (Exception e) {
            // A parse failure or an exception thrown by the handler is logged and reported as not
            // handled.
            e.printStackTrace();
            return false;
        }


    }

}
