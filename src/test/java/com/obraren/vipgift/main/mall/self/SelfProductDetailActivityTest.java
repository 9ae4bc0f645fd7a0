/*
 * Covers SelfProductDetailActivity for product 5001. Every test opens it through its ARouter route
 * via open, which waits until the product title is on screen. A logged-out buyer's tap on buy_btn
 * starts a login activity, while a logged-in buyer's tap opens ChooseSpecDialog, where specChosen
 * picks a colour by its visible text. Submitting an in-stock spec starts CommonWebViewActivity
 * with the pay-confirm URL; the test then calls the page's _dsbridge interface to start an Alipay
 * payment and waits for the result to come back into the web view. An out-of-stock spec shows its
 * own price and is refused with a toast.
 */
package com.obraren.vipgift.main.mall.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.business.view.QuanWebView;
import com.obraren.vipgift.business.web.CommonWebViewActivity;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.self.dialog.ChooseSpecDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 自营商详从路由打开、显示替身服务器的自营商品；未登录时点购买先去登录。登录用户点购买：先领券，再在规格弹窗选规格提交，
 * 查过库存后进支付确认网页；网页发起的支付宝支付（替身回答取消）结果回给这个网页
 */
@RunWith(RobolectricTestRunner.class)
public class SelfProductDetailActivityTest {

    /**
     * The same application in every test; shadowOf(app) reads the activities it starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void logOut() {
        AccountModel.getInstance(app).clearLogin();
    }

    @Test
    public void opensFromItsRouteAndAsksALoggedOutBuyerToLogIn() {
        MallTests.startServer();
        // Cleared here as well, so this test does not depend on login state left behind elsewhere.
        AccountModel.getInstance(app).clearLogin();
        open().findViewById(R.id.buy_btn).performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void aLoggedInBuyerChoosesASpecAndPaysOnThePayConfirmPage() throws Exception {
        // logIn is given the running server, so the buyer is known to it before the page opens.
        MallTests.logIn(MallTests.startServer(), "13600000041");
        Dialog spec = specChosen("白");
        spec.findViewById(R.id.tv_submit).performClick();

        // A one-element array lets the lambda keep the intent it polled, because a lambda may only
        // capture effectively final locals and each getNextStartedActivity call consumes the
        // intent.
        Intent[] started = new Intent[1];
        MallTests.waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertTrue(started[0].getComponent().getClassName().equals(CommonWebViewActivity.class.getName()));
        String url = started[0].getStringExtra("htmlUrl");
        // The first argument is the assert message, so a failure prints the whole URL; the query
        // must end with the product, the chosen SKU 5001-1 and quantity 1.
        assertTrue(url, url.contains("funid=35012") && url.endsWith("&sourceId=5001&skuId=5001-1&sourceNum=1"));

        CommonWebViewActivity payPage = Robolectric.buildActivity(CommonWebViewActivity.class, started[0]).setup().get();
        // The web view sits inside QuanWebView, whose id comes from the business module's R class.
        WebView webView = ((QuanWebView) payPage.findViewById(com.obraren.vipgift.business.R.id.quan_web_view)).getWebView();
        // What the page's script does: _dsbridge.call("payByAlipay", "{...}"); the Alipay stand-in cancels (1).
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        // The bridge's class is looked up at run time, and setAccessible lets call be invoked even
        // when that class is not public.
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "payByAlipay", "{\"orderInfo\":\"sourceId=5001&skuId=5001-1\"}");
        // The payment result code 1 is handed back to the page as the onAppPayResult script.
        MallTests.waitFor(() -> "onAppPayResult(1)".equals(shadowOf(webView).getLastEvaluatedJavascript()));
    }

    @Test
    public void anOutOfStockSpecShowsItsOwnPriceAndCannotBeSubmitted() {
        MallTests.logIn(MallTests.startServer(), "13600000042");
        Dialog spec = specChosen("黑");
        // SKU 5001-2: 79 less the 10 yuan coupon.
        assertEquals("69", ((TextView) spec.findViewById(R.id.tv_final_price)).getText().toString());

        spec.findViewById(R.id.tv_submit).performClick();
        MallTests.waitFor(() -> "当前商品没有库存".equals(ShadowToast.getTextOfLatestToast()));
        // Null means the refused submit started no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void anOddLastSimilarProductIsShown() {
        MallTests.startServer();
        // On this page swipe_target is the RecyclerView holding the detail and similar-product
        // rows.
        RecyclerView list = open().findViewById(R.id.swipe_target);
        MallTests.waitFor(() -> {
            // Scrolling to the last position on each poll binds the final row even if items are
            // added after an earlier poll.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return MallTests.findText(list, "拼多多 荞麦枕 单只");
        });
    }

    /** A tap on 购买 opens the spec dialog, where the given colour is chosen. */
    private Dialog specChosen(String colour) {
        // Whether the spec dialog opens depends on the caller having logged in first.
        open().findViewById(R.id.buy_btn).performClick();
        MallTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChooseSpecDialog);
        Dialog spec = ShadowDialog.getLatestDialog();
        ArrayList<View> option = new ArrayList<>();
        // findViewsWithText collects every view in the dialog whose text contains the colour; the
        // first match is clicked, and an empty list throws.
        spec.getWindow().getDecorView().findViewsWithText(option, colour, View.FIND_VIEWS_WITH_TEXT);
        option.get(0).performClick();
        return spec;
    }

    private SelfProductDetailActivity open() {
        ARouter.getInstance().build("/mall/SelfProductDetailActivity").withString("shopParams", "{\"id\":\"5001\"}")
                .navigation(app);
        SelfProductDetailActivity page = Robolectric.buildActivity(SelfProductDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // Searching the decor view counts the title wherever it appears in the window.
        View root = page.getWindow().getDecorView();
        MallTests.waitFor(() -> MallTests.findText(root, "自营 保温杯 316不锈钢"));
        return page;
    }
}
