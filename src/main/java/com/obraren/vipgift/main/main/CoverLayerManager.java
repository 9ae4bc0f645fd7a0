package com.obraren.vipgift.main.main;

import android.app.Activity;
import android.app.Dialog;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedList;

/**
 * Keeps the mall main screen's pop-ups from covering each other: a cover layer (the splash
 * screen, a guide or a pop-up) is on screen while visible is set; dialogs that came meanwhile
 * wait and are shown one by one once the main screen is in front and uncovered. Each change is
 * posted as a MainStateEvent.
 */
public class CoverLayerManager {

    private static final CoverLayerManager INSTANCE = new CoverLayerManager();

    /** The splash screen covers the main screen from the start. */
    private boolean mVisible = true;
    private boolean mMainActivityVisible;
    private final LinkedList<Dialog> mWaitDialogs = new LinkedList<>();

    public static CoverLayerManager getInstance() {
        return INSTANCE;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
        EventBus.getDefault().post(new MainStateEvent());
    }

    public void setMainActivityVisible(boolean visible) {
        mMainActivityVisible = visible;
        EventBus.getDefault().post(new MainStateEvent());
    }

    public boolean isWaitMapIsNull() {
        return mWaitDialogs.isEmpty();
    }

    /** Shows the dialog now if nothing covers the main screen, else when it is uncovered. */
    public void waitDialog(Dialog dialog) {
        mWaitDialogs.add(dialog);
        if (!mVisible && mMainActivityVisible) {
            showNext();
        }
    }

    /** A guide layer may show only on an uncovered main screen with nothing waiting. */
    public boolean showCoverLayerDialog() {
        return !mVisible && mMainActivityVisible && mWaitDialogs.isEmpty();
    }

    public void checkWaitDialog(Activity activity) {
        if (mVisible || activity == null || activity.isFinishing()) {
            return;
        }
        showNext();
    }

    private void showNext() {
        Dialog dialog = mWaitDialogs.poll();
        if (dialog == null) {
            return;
        }
        mVisible = true;
        dialog.setOnDismissListener(d -> setVisible(false));
        dialog.show();
    }

    /** The main screen's cover state changed. */
    public static class MainStateEvent {
    }
}
