/*
 * Logs in a WeChat account created on another device, then has yet another device take phone
 * 13700000002. It drives BindPhoneActivity, opened through ARouter with the application context.
 * After the refused bind it closes the dialog, goes back and retries with a free phone, first with
 * a wrong code and then the right one. The login is cleared at the end so later tests start logged
 * out.
 */
package com.obraren.vipgift.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.account.AccountTestServer;
import com.obraren.vipgift.account.R;
import com.obraren.vipgift.account.login.dialog.BindPhoneResultDialog;
import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.business.account.social.AccountInfo;
import com.obraren.vipgift.main.MallTests;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A WeChat user binds a phone: a phone another account holds is refused with the result dialog,
 * a wrong code shows the error line, the right code binds the phone and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindPhoneActivityTest {

    @Before
    public void setUp() throws Exception {
        AccountTestServer.setUp();
    }

    @Test
    public void wrongCodeOtherAccountsPhoneAndRightCode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountModel account = AccountModel.getInstance(app);
        // The WeChat account was made on a device of its own: this device's user may hold a phone from other tests.
        AccountTestServer.loginWeixinElsewhere("wx-bind-1");
        AccountInfo weixin = new AccountInfo();
        weixin.openid = "wx-bind-1";
        weixin.name = "微信用户";
        // The WeChat login answer arrives off the main thread, so the test waits for isLogined
        // before going on.
        account.loginByWeixin(weixin);
        AccountTestServer.waitFor(account::isLogined);
        // Another device now holds this phone, so binding it from this account must be refused.
        AccountTestServer.loginOtherDevice("13700000002");

        // Navigating with the application context leaves the started intent on the application's
        // shadow, so it is taken from there.
        ARouter.getInstance().build("/mall_account/login/BindPhoneActivity").navigation(app);
        BindPhoneActivity page = Robolectric.buildActivity(BindPhoneActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        EditText phone = page.findViewById(R.id.edittext_phone);
        EditText code = page.findViewById(R.id.edittext_code);

        phone.setText("13700000002");
        MallTests.click(page.findViewById(R.id.btn_next));
        AccountTestServer.waitFor(() -> AccountTestServer.SERVER.mallSmsCode("13700000002") != null);
        // Setting the code text alone sends the bind request; no submit button is pressed. The
        // refusal comes back as a BindPhoneResultDialog, matched by type.
        code.setText(AccountTestServer.SERVER.mallSmsCode("13700000002"));
        AccountTestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BindPhoneResultDialog);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.account_bind_phone_result_bound),
                ((TextView) result.findViewById(R.id.tv_bind_result)).getText().toString());
        result.findViewById(R.id.btn_bind_result_ok).performClick();

        // Idling one second of looper time lets delayed UI work run before going back and entering
        // the next phone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MallTests.click(page.findViewById(R.id.btn_back));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        phone.setText("13700000001");
        MallTests.click(page.findViewById(R.id.btn_next));
        AccountTestServer.waitFor(() -> AccountTestServer.SERVER.mallSmsCode("13700000001") != null);
        // A wrong code must show the error line with the scode error string rather than bind.
        code.setText("0000");
        TextView error = page.findViewById(R.id.tv_result_error);
        AccountTestServer.waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.mobile_phone_error_scode), error.getText().toString());

        // The server's real code for the free phone binds it and closes the page. The account's
        // user info then carries that phone.
        code.setText(AccountTestServer.SERVER.mallSmsCode("13700000001"));
        AccountTestServer.waitFor(page::isFinishing);
        assertEquals("13700000001", account.getUserInfo().getPhone());
        // Clearing here keeps the bound WeChat login out of later tests in this process.
        account.clearLogin();
    }
}
