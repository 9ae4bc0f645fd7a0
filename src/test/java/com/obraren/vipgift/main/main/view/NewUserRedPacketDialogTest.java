/*
 * Checks the new-user red-packet dialog's OK button with the sex-dialog jump turned off. The tap
 * closes the dialog and starts the activity named by AppSettings' after-auth route. It then leaves
 * an alert whose positive button opens the sign-in page. tearDown clears that route after the
 * test.
 */
package com.obraren.vipgift.main.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.search.SearchActivity;
import com.obraren.vipgift.main.signin.SdkSigninActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * 新人红包弹窗的"我知道了"：不选性别时按授权后的路由跳转，再检查福利弹窗，去领取打开签到福利页
 */
@RunWith(RobolectricTestRunner.class)
public class NewUserRedPacketDialogTest {

    @After
    public void tearDown() {
        // AppSettings is a shared instance, so without this the search route would outlive the
        // test and be followed by later ones.
        AppSettings.getInstance().setAfterAuthArouter(null);
    }

    @Test
    public void okFollowsTheAfterAuthRouteThenTheWelfareDialogOpensSignIn() {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.getInstance().setAfterAuthArouter("vipgift://com.obraren.vipgift/search/SearchActivity");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewUserRedPacketDialog dialog = new NewUserRedPacketDialog(activity);
        // Turned off so OK follows the after-auth route instead of going to the sex dialog.
        dialog.setIsJumpSexDialog(false);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        dialog.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // The route set above points at the search page, so its activity must be the one started.
        assertEquals(SearchActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // The welfare alert is read as the latest AlertDialog, so it must be the last one created
        // after the OK tap.
        AlertDialog welfare = ShadowAlertDialog.getLatestAlertDialog();
        welfare.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SdkSigninActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
