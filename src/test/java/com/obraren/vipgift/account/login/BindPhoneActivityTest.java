package com.obraren.vipgift.account.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obraren.vipgift.account.AccountTestServer;
import com.obraren.vipgift.account.R;
import com.obraren.vipgift.account.login.dialog.BindPhoneResultDialog;
import com.obraren.vipgift.account.login2.AccountModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BindPhoneActivityTest {

    @Before
    public void setUp() throws Exception {
        AccountTestServer.setUp();
    }

    @Test
    public void bindsThePhoneWithItsSmsCodeAndExplainsRefusals() throws Exception {
        AccountModel model = AccountModel.getInstance(RuntimeEnvironment.getApplication());
        model.getScodeFromNet("13700000001");
        AccountTestServer.waitFor(() -> AccountTestServer.SERVER.mallSmsCode("13700000001") != null);
        model.loginByPhone("13700000001", AccountTestServer.SERVER.mallSmsCode("13700000001"));
        AccountTestServer.waitFor(model::isLogined);
        AccountTestServer.loginOtherDevice("13700000002");

        BindPhoneActivity activity = Robolectric.buildActivity(BindPhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("phone", "13700000002"))
                .setup().get();
        EditText code = activity.findViewById(R.id.edittext_code);
        // a phone that belongs to another account
        activity.findViewById(R.id.btn_next).performClick();
        AccountTestServer.waitFor(() -> AccountTestServer.SERVER.mallSmsCode("13700000002") != null);
        code.setText(AccountTestServer.SERVER.mallSmsCode("13700000002"));
        AccountTestServer.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BindPhoneResultDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.account_bind_phone_result_bound),
                ((TextView) dialog.findViewById(R.id.tv_bind_result)).getText().toString());
        dialog.dismiss();

        // a free phone: a wrong code first, then the right one
        ((EditText) activity.findViewById(R.id.edittext_phone)).setText("13700000003");
        activity.findViewById(R.id.btn_get_code).performClick();
        AccountTestServer.waitFor(() -> AccountTestServer.SERVER.mallSmsCode("13700000003") != null);
        code.setText("9999");
        AccountTestServer.waitFor(() -> activity.findViewById(R.id.tv_result_error).getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.mobile_phone_error_scode),
                ((TextView) activity.findViewById(R.id.tv_result_error)).getText().toString());
        code.setText(AccountTestServer.SERVER.mallSmsCode("13700000003"));
        AccountTestServer.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.bind_phone_success), ShadowToast.getTextOfLatestToast());
        assertEquals("13700000003", model.getUserInfo().getPhone());
        assertTrue(model.isLogined());
    }
}
