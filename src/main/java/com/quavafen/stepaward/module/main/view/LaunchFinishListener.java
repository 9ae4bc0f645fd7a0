/*
 * Callback the startup view invokes when the launch phase ends.
 */
package com.quavafen.stepaward.module.main.view;

public interface LaunchFinishListener {
    void finishLaunch();
}
