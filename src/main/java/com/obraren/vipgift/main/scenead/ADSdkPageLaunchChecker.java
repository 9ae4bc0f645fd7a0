/*
 * Holds back page launches while interception is switched on, and releases them when it is
 * switched off. interceptRun does not use this object's own state: it hands off to the checker
 * stored in AppSettings. check() queues each runnable as a weak reference and returns true while
 * intercepting. setIsIntercept(false) runs the queued runnables and then empties the queue. Both
 * add and run lock on the instance, so queueing and flushing don't touch the list at the same
 * time.
 */
package com.obraren.vipgift.main.scenead;

import com.obraren.vipgift.business.utils.AppSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ADSdkPageLaunchChecker implements com.obraren.sceneadsdk.core.launch.PageLaunchChecker {

    private boolean mIsIntercept = false;
    private List<WeakReference<Runnable>> mAdSdkPageLauncherCache;

    @Override
    public boolean interceptRun(Runnable runnable) {
        // The interception flag and the queue read here belong to the AppSettings instance, so
        // setIsIntercept must be called on that instance to have any effect. A null or different
        // checker type means nothing is intercepted.
        com.obraren.sceneadsdk.core.interceptor.RunInterceptor pageLaunchChecker= AppSettings.getInstance().getAdSdkPageLaunchChecker();
        if(pageLaunchChecker != null && pageLaunchChecker instanceof ADSdkPageLaunchChecker) {
            return ((ADSdkPageLaunchChecker)pageLaunchChecker).check(runnable);
        }
        return false;
    }

    public void setIsIntercept(boolean isIntercept) {
        this.mIsIntercept = isIntercept;
        // Switching interception off flushes everything queued so far. Switching it on only
        // changes the flag.
        if(!mIsIntercept) {
            run();
        }
    }

    public boolean check(Runnable runnable) {
        if(mIsIntercept) {//拦截
            add(runnable);
            return true;
        }
        return false;
    }

    /**
     * The list is created lazily on the first intercepted launch, so run() must tolerate a null
     * cache.
     */
    private void add(Runnable runnable) {
        synchronized (this) {
            if(mAdSdkPageLauncherCache == null) {
                mAdSdkPageLauncherCache = new ArrayList<>();
            }

            mAdSdkPageLauncherCache.add(new WeakReference<>(runnable));
        }
    }

    private void run() {
        synchronized (this) {
            if(mAdSdkPageLauncherCache == null) {
                return;
            }
            for(WeakReference<Runnable> weakReference: mAdSdkPageLauncherCache) {
                // A runnable that has been garbage-collected while waiting is skipped, because
                // only a weak reference to it is kept.
                if(weakReference != null && weakReference.get() != null) {
                    // Runnables execute inside the lock and on whichever thread called
                    // setIsIntercept(false).
                    weakReference.get().run();
                }
            }
            // Clearing after the loop means each queued runnable runs at most once.
            mAdSdkPageLauncherCache.clear();
        }
    }

}
