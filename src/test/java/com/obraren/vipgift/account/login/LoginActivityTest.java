/*
 * Two tests against the test server. The first goes through AccountService.authorizeAutoLogin from
 * a logged-out host, which must start LoginActivity with the entry type. It then enters a wrong
 * and a right SMS code. The second logs two phones in turn on one device and checks that a
 * collection made by the first is seen only by the first. logIn and isCollected wrap the
 * asynchronous steps in AccountTestServer.waitFor.
 */
package com.obraren.vipgift.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.account.AccountTestServer;
import com.obraren.vipgift.account.R;
import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.business.account.AccountService;
import com.obraren.vipgift.business.account.other.LoginCallback;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.main.mall.MallNetApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        AccountTestServer.setUp();
    }

    @Test
    public void authorizeAutoLoginOpensLoginAndLogsInWithTheSmsCode() throws Exception {
        // The account service is fetched by its ARouter provider path, as other modules reach it.
        AccountService service = (AccountService) ARouter.getInstance().build("/mall_account/provider/AccountServiceImp").navigation();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        assertFalse(service.isLogined(host));

        // With no login, authorizeAutoLogin must start LoginActivity carrying this text as the
        // entryType extra and report through the callback later.
        service.authorizeAutoLogin("收藏", host, new LoginCallback() {
            @Override
            public void onLoginSuccess() {
                results.add("success");
            }

            @Override
            public void onLoginFailed() {
                results.add("failed");
            }
        });
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("收藏", intent.getStringExtra("entryType"));

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.edittext_phone)).setText("13912345678");
        // The phone field formats as it is typed: 13912345678 shows as "139 1234 5678", in groups
        // of 3, 4 and 4 digits.
        assertEquals("139 1234 5678", ((TextView) activity.findViewById(R.id.edittext_phone)).getText().toString());
        activity.findViewById(R.id.btn_next).performClick();
        // Next shows the code layout at once, before the server has issued the code.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_code).getVisibility());
        AccountTestServer.waitFor(() -> AccountTestServer.SERVER.mallSmsCode("13912345678") != null);

        ((EditText) activity.findViewById(R.id.edittext_code)).setText("0000");
        // A wrong code shows the error line and leaves the service logged out.
        AccountTestServer.waitFor(() -> activity.findViewById(R.id.tv_result_error).getVisibility() == View.VISIBLE);
        assertFalse(service.isLogined(activity));

        ((EditText) activity.findViewById(R.id.edittext_code)).setText(AccountTestServer.SERVER.mallSmsCode("13912345678"));
        // The page closes first and the callback may come later, so the test waits for the results
        // list separately. It must hold only "success".
        AccountTestServer.waitFor(activity::isFinishing);
        AccountTestServer.waitFor(() -> !results.isEmpty());
        assertEquals(List.of("success"), results);
        assertTrue(service.isLogined(activity));
        // After login, the service's access token and the one ApiRequestHelper holds are the same.
        assertEquals(service.getAccessToken(), ApiRequestHelper.getAccessToken());
        assertEquals("13912345678", service.getUserInfo(activity).getPhone());
    }

    @Test
    public void twoPhonesOnOneDeviceKeepTheirOwnData() throws Exception {
        AccountModel account = AccountModel.getInstance(RuntimeEnvironment.getApplication());
        MallNetApi mall = new MallNetApi(RuntimeEnvironment.getApplication());
        logIn(account, "13712340001");
        List<JSONObject> answers = new ArrayList<>();
        // Collects source 1001 as the first phone. The error callback fails the test, and the
        // answer arrives asynchronously.
        mall.changeCollectionStatus("1001", answers::add, error -> fail(error.toString()), true);
        AccountTestServer.waitFor(() -> answers.size() == 1);
        account.clearLogin();

        logIn(account, "13712340002");
        assertEquals("13712340002", account.getUserInfo().getPhone());
        // The second phone on the same device must not see the first phone's collection.
        assertFalse(isCollected(mall, "1001"));
        account.clearLogin();

        logIn(account, "13712340001");
        // Logging the first phone back in shows the collection again, so it is kept per account
        // and not per device.
        assertTrue(isCollected(mall, "1001"));
        account.clearLogin();
    }

    /**
     * Requests a code, waits for the server to hold it and logs in with it. It also waits for user
     * info, so callers can read the phone right away.
     */
    private static void logIn(AccountModel account, String phone) throws Exception {
        account.getScodeFromNet(phone);
        AccountTestServer.waitFor(() -> AccountTestServer.SERVER.mallSmsCode(phone) != null);
        account.loginByPhone(phone, AccountTestServer.SERVER.mallSmsCode(phone));
        AccountTestServer.waitFor(() -> account.isLogined() && account.getUserInfo() != null);
    }

    /**
     * Makes one status request, waits for exactly one answer and reads isCollection, which
     * optBoolean turns into false when the key is absent.
     */
    private static boolean isCollected(MallNetApi mall, String sourceId) throws Exception {
        List<JSONObject> answers = new ArrayList<>();
        mall.getCollectionStatus(sourceId, answers::add, error -> fail(error.toString()), true);
        AccountTestServer.waitFor(() -> answers.size() == 1);
        return answers.get(0).optBoolean("isCollection");
    }
}
