// Stand-in for SceneAdSdk's RunInterceptor: may hold back a task (true) instead of letting it run.
package com.obraren.sceneadsdk.core.interceptor;

public interface RunInterceptor<T> {
    boolean interceptRun(T task);
}
