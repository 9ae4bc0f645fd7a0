/*
 * Robolectric test of the withdraw pages' JavaScript bridge. The success page is opened through
 * its route with amount, orderNo and time extras, and its bridge must report amount and orderNo
 * back as JSON. The detail page's bridge must open the sign-in page with entry 提现明细.
 */
package com.quavafen.stepaward.module.withdraw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.module.sign.SignActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WithdrawPagesTest {

    @Test
    public void withdrawPagesAnswerTheirJsCalls() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/withdraw/success").withInt("amount", 500)
                .withString("orderNo", "W1").withLong("time", 1234L).navigation(app);
        WithdrawSuccessActivity success = Robolectric.buildActivity(WithdrawSuccessActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The bridge is given the page, a new WebView on that page and the page again; the string
        // it returns is parsed as JSON.
        JSONObject params = new JSONObject(new WithDrawWebInterface(success, new WebView(success), success)
                .getWithdrawSuccessParams(null));
        assertEquals(500, params.getInt("amount"));
        assertEquals("W1", params.getString("orderNo"));

        ARouter.getInstance().build("/withdraw/detail").navigation(app);
        WithdrawDetailActivity detail = Robolectric.buildActivity(WithdrawDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        new WithDrawWebInterface(detail, new WebView(detail), detail).gotoSignPage(null);
        // Runs whatever the bridge posted to the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent sign = shadowOf(app).getNextStartedActivity();
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("提现明细", sign.getStringExtra("entry"));
    }
}
