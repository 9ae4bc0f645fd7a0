/*
 * Checks that two pages lead to the mall's order list in a web page and finish themselves. The
 * pages are the order guide reached after returning from Taobao, tapped on 已下单, and the
 * order-success rebate popup, tapped on 我知道了. assertOrderListOpened pops the started Intent,
 * builds the web activity from it and checks the URL its WebView last loaded against the test
 * server's base URL. The server field must be set before that helper runs.
 */
package com.obraren.vipgift.main.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.view.QuanWebView;
import com.obraren.vipgift.business.web.CommonWebViewActivity;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandinServer;

/**
 * 淘宝回来的下单引导弹窗点"已下单"、下单成功返利弹窗（显示返利金额）点"我知道了"：关闭弹窗，在商城网页页面打开订单列表
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListEntryPagesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandinServer server;

    @Test
    public void theOrderTipAndTheRebatePopupOpenTheOrderList() {
        // Kept in the field because assertOrderListOpened builds the expected URL from its base
        // URL.
        server = MallTests.startServer();
        Activity tip = Robolectric.buildActivity(OrderTipActivity.class, MallTests.route("/mall/OrderTipActivity")).setup().get();
        // The buttons take clicks 500 ms after the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tip.findViewById(R.id.btn_ordered).performClick();
        assertOrderListOpened();
        assertTrue(tip.isFinishing());

        // rebateMoney 12.5 is expected to show as 12.5元.
        ARouter.getInstance().build("/mall/OrderSuccessRebateActivity").withDouble("rebateMoney", 12.5).navigation(app);
        Activity rebate = Robolectric.buildActivity(OrderSuccessRebateActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("12.5元", ((TextView) rebate.findViewById(R.id.tv_money)).getText().toString());
        // No clock advance before this tap; unlike the order tip, this button is expected to take
        // it at once.
        rebate.findViewById(R.id.btn_i_know).performClick();
        assertOrderListOpened();
        assertTrue(rebate.isFinishing());
    }

    private void assertOrderListOpened() {
        // Pops the Intent the last tap started; callers must tap first.
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, web).setup().get();
        // The web view's id comes from the business module's R class, not the main one imported
        // here.
        WebView webView = ((QuanWebView) page.findViewById(com.obraren.vipgift.business.R.id.quan_web_view)).getWebView();
        String url = shadowOf(webView).getLastLoadedUrl();
        // A prefix check, so any parameters after service=quMall still pass. The URL is passed as
        // the message to show on failure.
        assertTrue(url, url.startsWith(server.getBaseUrl() + "qn/common?funid=30102&service=quMall"));
    }
}
