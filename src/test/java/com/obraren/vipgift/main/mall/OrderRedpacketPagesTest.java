/*
 * Drives one order red packet through four pages against the server from MallTests.startServer,
 * with a logged-in account and one order number saved locally through the mall service. The Taobao
 * order list is checked first while unauthorised, then authorised by flipping AlibcLogin's private
 * login flag through reflection. The open page, the rebate list and the use page then run in that
 * order, because each one reads the state the page before it left on the server. tearDown clears
 * both the Taobao flag and the account login, since both are held by process-wide singletons that
 * would otherwise carry into later tests.
 */
package com.obraren.vipgift.main.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.bean.CouponInfo;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 订单红包一条线：淘宝订单页要先授权，进入时补传本机存的订单号（每单一个待拆红包）；拆红包页拆开它；
 * 订单返利红包页列出它；用红包页把它用在商品订单上后去下单成功页
 */
@RunWith(RobolectricTestRunner.class)
public class OrderRedpacketPagesTest {

    /**
     * shadowOf(app) records every activity started through this application, which is how the test
     * sees each page's navigation.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() throws Exception {
        taobaoLogin(false);
        AccountModel.getInstance(app).clearLogin();
    }

    @Test
    public void aSavedTaobaoOrderGivesARedPacketThatIsOpenedListedAndUsed() throws Exception {
        MallTests.logIn(MallTests.startServer(), "13600000031");
        // This saved order number is what the order list sends on entry, and the open page later
        // counts it as the single unopened packet.
        ServiceLocator.getInstance().getMallService().saveLocalOrderIds("20261217100");
        // Starting signed out makes the authorise layout show, and makes the first tv_authorize
        // click take the cancelled path.
        taobaoLogin(false);

        TaobaoOrderListActivity orders = Robolectric.buildActivity(TaobaoOrderListActivity.class,
                MallTests.route("/mall/TaobaoOrderListPage")).setup().get();
        assertEquals(View.VISIBLE, orders.findViewById(R.id.authorize_layout).getVisibility());
        // Before authorisation, the hint opens a dialog, which must be showing.
        orders.findViewById(R.id.tv_how_to_get_hint).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // ButterKnife's listeners take one click per main-looper turn.
        shadowOf(Looper.getMainLooper()).idle();
        // With AlibcLogin still signed out, this first authorise click ends only in the
        // cancelled-authorisation toast.
        orders.findViewById(R.id.tv_authorize).performClick();
        MallTests.waitFor(() -> "你为什么要取消授权o(╥﹏╥)o".equals(ShadowToast.getTextOfLatestToast()));
        // Setting the flag and then idling the looper lets the next click through, and that click
        // opens the Taobao order list page.
        taobaoLogin(true);
        shadowOf(Looper.getMainLooper()).idle();
        orders.findViewById(R.id.tv_authorize).performClick();
        // getNextStartedActivity takes the latest queued intent; its data string is the Taobao
        // order list address.
        assertEquals("https://main.m.taobao.com/olist/index.html", shadowOf(app).getNextStartedActivity().getDataString());

        OpenRedpacketActivity open = Robolectric.buildActivity(OpenRedpacketActivity.class,
                MallTests.route("/mall/OpenRedpacketActivity")).setup().get();
        TextView tip = open.findViewById(R.id.tv_redpacket_tip);
        // The open page fetches the packet count asynchronously, so the tip is polled until it
        // reads one packet waiting.
        MallTests.waitFor(() -> "你有1个订单红包待拆".contentEquals(tip.getText()));
        open.findViewById(R.id.tv_open).performClick();
        // After tv_open, the tip reports a 3.0 yuan rebate packet, the same amount the rebate list
        // shows next.
        MallTests.waitFor(() -> "拆得3.0元返利红包".contentEquals(tip.getText()));

        OrderRedpacketRebateActivity rebate = Robolectric.buildActivity(OrderRedpacketRebateActivity.class,
                MallTests.route("/mall/OrderRedpacketRebateActivity")).setup().get();
        TextView list = rebate.findViewById(R.id.tv_redpacket_list);
        // A row gives the amount, a minimum spend of 20 yuan and an expiry 7 days away.
        MallTests.waitFor(() -> "¥3.0  满20元可用  7天后过期".contentEquals(list.getText()));

        // The product and coupon travel through ARouter as objects. Coupon value 3 is shown as
        // ¥3.0 on the use page.
        ProductInfo product = new ProductInfo();
        product.setSourceId("1001");
        product.setTitle("纯棉短袖T恤 女 宽松");
        CouponInfo coupon = new CouponInfo();
        coupon.setId(1);
        coupon.setCouponValue(3);
        ARouter.getInstance().build("/mall/UseRedPacketActivity").withObject("productInfo", product)
                .withObject("couponInfo", coupon).withString("orderId", "20261217101").navigation(app);
        // Under Robolectric, ARouter navigation only queues an intent, so the activity is built
        // from that intent.
        UseRedPacketActivity use = Robolectric.buildActivity(UseRedPacketActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("¥3.0", ((TextView) use.findViewById(R.id.tv_price)).getText().toString());
        use.findViewById(R.id.btn_use).performClick();
        // btn_use starts OrderSuccessActivity at once, while the success toast only arrives later
        // and is waited for.
        Intent success = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderSuccessActivity.class.getName(), success.getComponent().getClassName());
        MallTests.waitFor(() -> "使用红包成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reflection writes the private login field on the AlibcLogin singleton, so the value lasts
     * until it is set again.
     */
    private static void taobaoLogin(boolean login) throws Exception {
        Field field = AlibcLogin.class.getDeclaredField("login");
        field.setAccessible(true);
        field.set(AlibcLogin.getInstance(), login);
    }
}
