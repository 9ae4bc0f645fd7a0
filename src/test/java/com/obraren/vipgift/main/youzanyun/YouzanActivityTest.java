/*
 * Signs a user in through the account model's SMS flow, opens the shop page by its route, and
 * drives it through the JavaScript bridge named YouzanJsBridge. For a signed-in user, an auth
 * message that asks for login must reload the shop once. A pay-result URL must be taken over by a
 * second WebView. A payment-finished message must close the page and start the order success page
 * with the request number from that URL. The login and the server are cleared after the test.
 */
package com.obraren.vipgift.main.youzanyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Method;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class YouzanActivityTest {

    private static final String SHOP = "https://shop.youzan.example/goods?alias=5001";
    private static final String PAY_RESULT = "https://shop.youzan.example/wsctrade/order/payresult?request_no=E123&kdt_id=1";

    private final StandinServer server = MallTests.startServer();
    /**
     * Kept in a field so tearDown can pause, stop and destroy the activity; tearDown dereferences
     * it, so the test must assign it.
     */
    private ActivityController<YouzanActivity> opened;

    @After
    public void tearDown() {
        opened.pause().stop().destroy();
        AccountModel.getInstance(RuntimeEnvironment.getApplication()).clearLogin();
        server.stop();
    }

    @Test
    public void shopSignsTheUserInAndAPaidOrderOpensTheOrderSuccessPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountModel account = AccountModel.getInstance(app);
        account.getScodeFromNet("13600000031");
        // The code is read back from the server once it has been issued, so the phone login can go
        // ahead without a real message.
        MallTests.waitFor(() -> server.mallSmsCode("13600000031") != null);
        account.loginByPhone("13600000031", server.mallSmsCode("13600000031"));
        MallTests.waitFor(account::isLogined);

        Intent intent = MallTests.route("/mall/YouzanActivity").putExtra("htmlUrl", SHOP);
        opened = Robolectric.buildActivity(YouzanActivity.class, intent).setup();
        YouzanActivity page = opened.get();
        WebView shop = page.findViewById(R.id.youzanBrowser);
        assertEquals(SHOP, shadowOf(shop).getLastLoadedUrl());

        post(shop, "{\"type\":\"auth\",\"needLogin\":true}");
        // For the signed-in user, the auth message with needLogin true must lead to exactly one
        // reload of the shop page.
        MallTests.waitFor(() -> shadowOf(shop).getReloadInvocations() == 1);

        // The shop URL loads in place (false), while the pay-result URL is intercepted (true) and
        // must end up loaded in the separate WebView read from the payResulTyouzanBrowser field.
        assertFalse(shadowOf(shop).getWebViewClient().shouldOverrideUrlLoading(shop, SHOP));
        assertTrue(shadowOf(shop).getWebViewClient().shouldOverrideUrlLoading(shop, PAY_RESULT));
        WebView payResult = ReflectionHelpers.getField(page, "payResulTyouzanBrowser");
        assertEquals(PAY_RESULT, shadowOf(payResult).getLastLoadedUrl());

        post(payResult, "{\"type\":\"paymentFinished\",\"status\":1}");
        MallTests.waitFor(page::isFinishing);
        Intent success = shadowOf(app).getNextStartedActivity();
        assertTrue(success.getComponent().getClassName().endsWith("OrderSuccessActivity"));
        // E123 is the request_no query value in PAY_RESULT, passed on as the order id.
        assertEquals("E123", success.getStringExtra("youzanOrderId"));
    }

    /**
     * Gets the object the page registered as YouzanJsBridge and calls its postMessage(String) by
     * reflection, as the page's script would, without this test knowing the bridge's class.
     */
    private static void post(WebView view, String message) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface("YouzanJsBridge");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.invoke(bridge, message);
    }
}
