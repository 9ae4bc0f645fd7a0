/*
 * Robolectric tests of the settings page and the pages it opens: the contact dialog, the about
 * page, the profile page and logout. The AccountModel singleton keeps login state across tests, so
 * the logged-out test clears it first and the login tests clear or end the login themselves. The
 * two login tests start a server locally rather than as a field, log in with a phone number
 * through MallTests.logIn, and stop the server at their end. The first two tests start no server.
 */
package com.obraren.vipgift.main.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.business.constants.PagePaths;
import com.obraren.vipgift.business.web.CommonWebViewActivity;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.setting.dialog.ContactPhoneDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void loggedOutUserSeesNoLogoutAndTheProfileLeadsToLogin() {
        // Other tests of the run may have logged in: the account model is a singleton.
        AccountModel.getInstance(RuntimeEnvironment.getApplication()).clearLogin();
        SettingActivity page = MallTests.open(PagePaths.SETTING_PAGE, SettingActivity.class).get();
        // With no login, the logout button is gone from the layout.
        assertEquals(View.GONE, page.findViewById(R.id.btn_setting_logout).getVisibility());

        // Clicking contact shows a ContactPhoneDialog, and its call button must start a dial
        // intent rather than a call.
        page.findViewById(R.id.tv_setting_contact).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ContactPhoneDialog && dialog.isShowing());
        dialog.findViewById(R.id.call_phone_btn).performClick();
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());

        page.findViewById(R.id.tv_setting_profile).performClick();
        // With no login, the profile entry leads to a login page, and the check matches that
        // page's class name only by its ending.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void aboutShowsTheVersionAndOpensTheCertificatePage() {
        SettingActivity page = MallTests.open(PagePaths.SETTING_PAGE, SettingActivity.class).get();
        page.findViewById(R.id.tv_setting_about).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The about intent is built into a real AboutUSActivity so that its version text and its
        // certificate link can be checked.
        AboutUSActivity about = Robolectric.buildActivity(AboutUSActivity.class, opened).setup().get();
        assertTrue(MallTests.texts(about.getWindow().getDecorView()).contains("版本 V1.9.5"));

        about.findViewById(R.id.tv_about_certificate).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        // The certificate page is the common web view, opened with a fixed title extra.
        assertEquals("证照信息", web.getStringExtra("title"));
    }

    @Test
    public void aSavedNicknameComesBackFromTheServerAtTheNextLogin() {
        StandinServer server = MallTests.startServer();
        AccountModel account = AccountModel.getInstance(RuntimeEnvironment.getApplication());
        // MallTests.logIn signs this phone number in against the server started above.
        MallTests.logIn(server, "13600000071");
        SettingActivity page = MallTests.open(PagePaths.SETTING_PAGE, SettingActivity.class).get();
        page.findViewById(R.id.tv_setting_profile).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PersonalProfileActivity profile = Robolectric.buildActivity(PersonalProfileActivity.class, opened).setup().get();
        ((EditText) profile.findViewById(R.id.et_nickname)).setText("走路的小明");
        profile.findViewById(R.id.btn_profile_save).performClick();
        // Saving finishes the profile page, and the success toast is checked once the page is
        // finishing.
        MallTests.waitFor(profile::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // After the login is cleared and redone, the nickname checked below has to come from the
        // answer to the new login.
        account.clearLogin();
        MallTests.logIn(server, "13600000071");
        // getUserInfo can be null until the login answer arrives, so the null check comes before
        // the nickname comparison.
        MallTests.waitFor(() -> account.getUserInfo() != null && "走路的小明".equals(account.getUserInfo().getNickName()));
        // Cleared again so that later tests start logged out.
        account.clearLogin();
        server.stop();
    }

    @Test
    public void logoutEndsTheLoginAndClosesThePage() {
        StandinServer server = MallTests.startServer();
        AccountModel account = AccountModel.getInstance(RuntimeEnvironment.getApplication());
        MallTests.logIn(server, "13600000073");
        SettingActivity page = MallTests.open(PagePaths.SETTING_PAGE, SettingActivity.class).get();
        // Once logged in, the logout button is visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_setting_logout).getVisibility());

        page.findViewById(R.id.btn_setting_logout).performClick();
        // Logout finishes the page, after which the account model reports no login.
        MallTests.waitFor(page::isFinishing);
        assertFalse(account.isLogined());
        server.stop();
    }
}
