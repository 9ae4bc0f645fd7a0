// Stand-in for SceneAdSdk's PageLaunchChecker: the RunInterceptor that holds back SDK page launches.
package com.obraren.sceneadsdk.core.launch;

import com.obraren.sceneadsdk.core.interceptor.RunInterceptor;

public interface PageLaunchChecker extends RunInterceptor<Runnable> {
}
