package com.quavafen.stepaward.application;

import android.app.Application;

import com.quavafen.stepaward.business.config.DebugConfig;
import com.quavafen.stepaward.business.config.EnvironmentHelper;

/**
 * Start of the other processes (web pages, push): they read the settings only.
 */
public class SubProcessDelegate extends AppDelegate {

    public SubProcessDelegate(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        DebugConfig.init(application);
        EnvironmentHelper.init(application);
    }
}
