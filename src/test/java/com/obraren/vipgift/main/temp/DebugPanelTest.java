/*
 * Opens the debug panel on a plain activity and checks that its review-mode switch flips the
 * close-game-module setting in AppSettings. A second click must flip the setting back. findSwitch
 * walks the dialog's view tree depth first to find the switch by its text.
 */
package com.obraren.vipgift.main.temp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.main.MallTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class DebugPanelTest {

    private final StandinServer server = MallTests.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void reviewModeSwitchOfThePanelClosesTheGameModule() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DebugPanel.newInstance(activity);
        AlertDialog panel = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(panel.isShowing());

        boolean before = AppSettings.getInstance().isCloseGameModule();
        Switch review = findSwitch(panel.getWindow().getDecorView(), "提审模式");
        review.performClick();
        // The setting is compared with the value read before the click, so the test holds whatever
        // state earlier tests left.
        assertNotEquals(before, AppSettings.getInstance().isCloseGameModule());
        review.performClick();
        assertEquals(before, AppSettings.getInstance().isCloseGameModule());
    }

    /**
     * Depth-first search that returns the first Switch whose text equals title, or null when there
     * is none. Children are searched in index order, and contentEquals compares with the
     * CharSequence text without converting it.
     */
    private static Switch findSwitch(View view, String title) {
        if (view instanceof Switch && title.contentEquals(((Switch) view).getText())) {
            return (Switch) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Switch found = findSwitch(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
