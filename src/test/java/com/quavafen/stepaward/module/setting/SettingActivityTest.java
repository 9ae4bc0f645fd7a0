/*
 * Robolectric tests of the settings page against a StandinServer that is started before each test
 * and stopped after it. The first test logs in through UserApi's WeChat call, saves the returned
 * token and opens the page through its route. It then unbinds WeChat through the confirm dialog
 * and expects the label to switch and the saved token to be empty. The second test turns on
 * Robolectric's manifest check, follows the debug row to MallActivity and expects that page to
 * start the vipgift main screen.
 */
package com.quavafen.stepaward.module.setting;

import static com.quavafen.stepaward.StepTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quavafen.stepaward.R;
import com.quavafen.stepaward.StepTests;
import com.quavafen.stepaward.business.account.AccountManager;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.api.UserApi;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.module.test.MallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private StandinServer server;

    @Before
    public void setUp() {
        server = StepTests.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void unbindingWechatLogsOutOnTheServerAndForgetsTheToken() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // One-slot holder that the anonymous callback can write. Null means no answer yet and an
        // empty string marks a failure, so the wait below ends either way.
        String[] token = new String[1];
        // The request body has the shape {"data":{"openid":...,"name":...}}.
        org.json.JSONObject body = new org.json.JSONObject().put("data",
                new org.json.JSONObject().put("openid", "wx-open-1").put("name", "步行者"));
        new UserApi(app).wechatLogin(body, new NetworkResultHelper<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                token[0] = data.getString("token");
            }

            @Override
            public void onFail(CommonServerError error) {
                token[0] = "";
            }
        });
        waitFor(() -> token[0] != null);
        // The token is saved before the page opens, so the page starts with WeChat bound and shows
        // the unbind label checked below.
        AccountManager.setToken(app, token[0]);

        SettingActivity page = StepTests.open("/main/SettingPage", SettingActivity.class).get();
        TextView label = page.findViewById(R.id.tv_wechat_login);
        assertEquals("取消绑定微信", label.getText().toString());

        page.findViewById(R.id.activity_wechat_login).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Pressing the positive button confirms the unbinding. The label and the token change only
        // after the server answers, which is why the test waits.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "登录绑定微信".equals(label.getText().toString()));
        assertEquals("", AccountManager.getToken(app));
    }

    @Test
    public void debugRowOpensTheMallMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        SettingActivity page = StepTests.open("/main/SettingPage", SettingActivity.class).get();
        // As on a device, starting a page that the manifest does not declare fails.
        shadowOf(app).checkActivities(true);
        page.findViewById(R.id.btn_go_activity_mall).performClick();
        Intent mall = shadowOf(app).getNextStartedActivity();
        assertEquals(MallActivity.class.getName(), mall.getComponent().getClassName());

        // Setting up MallActivity with the intent it was started with runs its startup, which
        // starts the vipgift MainActivity read on the next line.
        Robolectric.buildActivity(MallActivity.class, mall).setup();
        assertEquals(com.obraren.vipgift.main.main.MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
