/*
 * Base for per-process startup logic: subclasses receive the Application and implement onCreate.
 */
package com.quavafen.stepaward.application;

import android.app.Application;

public abstract class AppDelegate {

    protected Application application;

    public AppDelegate(Application application) {
        this.application = application;
    }

    public abstract void onCreate();
}
