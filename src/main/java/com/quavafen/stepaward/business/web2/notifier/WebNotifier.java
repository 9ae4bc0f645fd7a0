package com.quavafen.stepaward.business.web2.notifier;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds back what web pages want to run once the launch (splash, privacy dialog) is over, and
 * runs it when MainActivity says the launch has ended.
 */
public class WebNotifier {

    private static boolean sLaunchFinished;
    private static final List<Runnable> sPending = new ArrayList<>();

    /**
     * Runs the job now if the launch is over, else when it ends.
     */
    public static synchronized void runAfterLaunch(Runnable job) {
        if (sLaunchFinished) {
            job.run();
        } else {
            sPending.add(job);
        }
    }

    public static void notifyWebAfterLaunch(boolean isFinished) {
        List<Runnable> jobs;
        synchronized (WebNotifier.class) {
            sLaunchFinished = isFinished;
            if (!isFinished) {
                return;
            }
            jobs = new ArrayList<>(sPending);
            sPending.clear();
        }
        for (Runnable job : jobs) {
            job.run();
        }
    }

    /**
     * Drops the waiting jobs of pages that are gone.
     */
    public static synchronized void clearNotifyWeb() {
        sPending.clear();
    }
}
