/*
 * Logs this device in by phone, then logs a second phone in from another device to get its invite
 * code. It opens InputInviteCodeActivity through ARouter and submits three codes: an unknown one,
 * the user's own and the friend's. Each step checks the error text, that the page stays open, or
 * that success closes it with a toast.
 */
package com.obraren.vipgift.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.account.login2.AccountModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InputInviteCodeActivityTest {

    @Before
    public void setUp() throws Exception {
        // Points the app at the test server and clears any login an earlier test left behind.
        AccountTestServer.setUp();
    }

    @Test
    public void commitsAFriendsInviteCodeAndShowsWhyOthersAreRefused() throws Exception {
        AccountModel model = AccountModel.getInstance(RuntimeEnvironment.getApplication());
        model.getScodeFromNet("13600000001");
        // The code request completes off the main thread, so the test waits until the server holds
        // a code for this phone before reading it.
        AccountTestServer.waitFor(() -> AccountTestServer.SERVER.mallSmsCode("13600000001") != null);
        model.loginByPhone("13600000001", AccountTestServer.SERVER.mallSmsCode("13600000001"));
        AccountTestServer.waitFor(model::isLogined);
        // The second login uses a different phoneid, so the invite code it returns belongs to
        // another account.
        String friendsCode = AccountTestServer.loginOtherDevice("13600000002").getJSONObject("userInfo").getString("inviteCode");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Under Robolectric, navigation only records the intent on the host. The activity is then
        // built from that intent so it gets the route's extras.
        ARouter.getInstance().build("/mall_account/InputInviteCodeActivity").navigation(host);
        InputInviteCodeActivity activity = Robolectric.buildActivity(InputInviteCodeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView content = activity.findViewById(R.id.tv_invite_content);
        // The content text is filled when the page's own request returns, so the test waits for it
        // before typing.
        AccountTestServer.waitFor(() -> content.getText().length() > 0);
        EditText input = activity.findViewById(R.id.et_invite_code);
        TextView error = activity.findViewById(R.id.tv_invite_error);

        input.setText("000000x");
        activity.findViewById(R.id.btn_invite_commit).performClick();
        AccountTestServer.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // An unknown code shows the "code does not exist" message on the error line.
        assertEquals("邀请码不存在", error.getText().toString());

        input.setText(model.getUserInfo().getInviteCode());
        activity.findViewById(R.id.btn_invite_commit).performClick();
        // The error line is already visible from the last attempt, so the wait is on the new text
        // rather than on visibility.
        AccountTestServer.waitFor(() -> "不能填写自己的邀请码".equals(error.getText().toString()));
        assertFalse(activity.isFinishing());

        input.setText(friendsCode);
        activity.findViewById(R.id.btn_invite_commit).performClick();
        AccountTestServer.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.account_invite_code_success), ShadowToast.getTextOfLatestToast());
    }
}
