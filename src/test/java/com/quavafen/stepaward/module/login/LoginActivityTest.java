/*
 * Checks WeChat login on LoginActivity and the login call behind it. Without the WeChat package
 * the button only shows a toast; once the package is registered with the shadow package manager,
 * the authorization is refused. LoginPresenter is then driven directly with a LoginView that
 * records each outcome in order. The first call must log in and store the nickname on
 * AccountManager; the second, with null arguments, must fail.
 */
package com.quavafen.stepaward.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.quavafen.stepaward.R;
import com.quavafen.stepaward.StepTests;
import com.quavafen.stepaward.business.account.AccountManager;
import com.quavafen.stepaward.business.net.bean.account.LoginResultBean;
import com.quavafen.stepaward.module.login.view.LoginView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private StandinServer server;

    @Before
    public void startServer() {
        server = StepTests.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void wechatLoginNeedsWechatAndKeepsTheServersToken() {
        LoginActivity page = StepTests.open("/account/login", LoginActivity.class).get();
        // No WeChat package is installed yet, so the click stops at a toast.
        page.findViewById(R.id.btn_wechat_login).performClick();
        assertEquals("未安装微信", latestToast());

        // With WeChat present the sign-in stand-in refuses the authorization.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Only the package name is set on the registered package.
        shadowOf(page.getPackageManager()).installPackage(wechat);
        page.findViewById(R.id.btn_wechat_login).performClick();
        assertEquals("微信授权失败", latestToast());

        // What the authorization would hand on: the presenter logs in on the server.
        List<String> results = new ArrayList<>();
        LoginPresenter presenter = new LoginPresenter(page, new LoginView() {
            public void loginFail(String msg) { results.add("fail " + msg); }
            public void loginSuccess() { results.add("ok"); }
            public void inviteResult(LoginResultBean.CheckInviteResponse response) { results.add("invite"); }
            public void exitManyUser(SelectDeviceBean deviceBean) { results.add("many"); }
        });
        // The third argument is empty, and the login still succeeds.
        presenter.login("openid-1", "uid-1", "", "小明");
        StepTests.waitFor(() -> !results.isEmpty());
        assertEquals("ok", results.get(0));
        assertTrue(AccountManager.isLogin(page));
        assertEquals("小明", AccountManager.getUserInfo().getNickName());

        // All four arguments are null; the second entry must be a fail entry.
        presenter.login(null, null, null, null);
        StepTests.waitFor(() -> results.size() == 2);
        assertTrue(results.get(1).startsWith("fail"));
    }

    /** blankj's ToastUtils writes its text into the toast's own message view. */
    private static String latestToast() {
        // Idling first lets a toast posted to the main looper be shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestToast is null when no toast was shown, and the call then throws a
        // NullPointerException.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }
}
