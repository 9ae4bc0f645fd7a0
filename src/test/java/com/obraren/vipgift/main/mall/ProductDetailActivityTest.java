/*
 * Exercises ProductDetailActivity against a fresh server in each test: opened from its ARouter
 * route, from a plain intent for a product without a coupon, and with an unknown id that makes the
 * error layout visible. The first test installs a Taobao package in the shadow package manager and
 * sets AlibcLogin's private login flag by reflection. That way the coupon-buy button launches
 * CommonMallJumpActivity carrying ShopParams as JSON. Pausing and resuming the controller then
 * brings up the order-number dialog, whose submit fails because no account is logged in. setUp and
 * signOutOfTaobao bracket every test, so neither the server nor the static flag leaks.
 */
package com.obraren.vipgift.main.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.bean.ShopParams;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandinServer;

/**
 * 商品详情从路由打开、从替身服务器取商品，"领券购买"经淘宝授权后带领券链接跳到 /mall/handleShopping，
 * 回到详情页弹出订单号输入框
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    /**
     * Assigned afresh in setUp for each test.
     */
    private Application app;
    /**
     * Started in setUp and stopped in signOutOfTaobao, so each test talks to its own server.
     */
    private StandinServer server;

    @Before
    public void setUp() {
        server = MallTests.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    /** The Baichuan stand-in's sign-in set below is a static: later tests start signed out again. */
    @After
    public void signOutOfTaobao() throws Exception {
        server.stop();
        Field login = AlibcLogin.class.getDeclaredField("login");
        login.setAccessible(true);
        login.set(AlibcLogin.getInstance(), false);
    }

    @Test
    public void opensFromItsRouteAndBuysThroughTheCouponLinkThenAsksForTheOrderNumber() throws Exception {
        // The shopParams JSON carries the product id 1001 that the page requests from the server;
        // pathId goes along as a second string extra.
        ARouter.getInstance().build("/mall/ProductDetailActivity").withString("shopParams", "{\"id\":\"1001\"}")
                .withString("pathId", "T1000").navigation(app);
        // The assert confirms that the route resolves to ProductDetailActivity before the activity
        // is built from that very intent.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());

        // The controller is kept so the same activity can be paused and resumed later, as if
        // returning from Taobao.
        ActivityController<ProductDetailActivity> controller = Robolectric.buildActivity(ProductDetailActivity.class, opened).setup();
        ProductDetailActivity activity = controller.get();
        // The title is shown somewhere inside swipe_target, so findText searches the whole view
        // tree until it appears.
        MallTests.waitFor(() -> findText(activity.findViewById(R.id.swipe_target), "纯棉短袖T恤 女 宽松"));

        // Taobao installed and authorised (the Baichuan stand-in is never signed in on its own).
        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // With com.taobao.taobao installed and the login flag set below, the coupon button takes
        // the jump path instead of an authorise prompt.
        shadowOf(app.getPackageManager()).installPackage(taobao);
        Field login = AlibcLogin.class.getDeclaredField("login");
        login.setAccessible(true);
        login.set(AlibcLogin.getInstance(), true);

        activity.findViewById(R.id.tv_product_buy_btn_coupon).performClick();
        Intent shopping = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonMallJumpActivity.class.getName(), shopping.getComponent().getClassName());
        // The extra is a JSON string, parsed back into ShopParams to check the id, the coupon link
        // from the server and page type 2.
        ShopParams params = JSON.parseObject(shopping.getStringExtra("shopParams"), ShopParams.class);
        assertEquals("1001", params.getId());
        assertEquals("https://uland.taobao.example/coupon?itemId=1001", params.getUrl());
        assertEquals(2, params.getPageType());

        // Back from Taobao: the order-number dialog; a logged-out user's number is refused.
        controller.pause().resume();
        // The dialog shown on resume must contain et_order_id; if no such dialog exists, the null
        // check fails.
        EditText orderId = ShadowDialogs.latest().findViewById(R.id.et_order_id);
        assertNotNull(orderId);
        orderId.setText("20261217001");
        ShadowDialogs.latest().findViewById(R.id.tv_submit).performClick();
        // No account is logged in during this test, so the submit ends in the failure toast.
        MallTests.waitFor(() -> "订单号提交失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aProductWithoutACouponShowsWhatItCosts() {
        // A plain intent, without ARouter. Product 3003 has no coupon, and its price is shown with
        // two decimals as 到手价 ¥25.00.
        Intent intent = new Intent(app, ProductDetailActivity.class).putExtra("shopParams", "{\"id\":\"3003\"}");
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        TextView price = activity.findViewById(R.id.tv_sale_price);
        MallTests.waitFor(() -> price.getText().length() > 0);
        assertEquals("到手价 ¥25.00", price.getText().toString());
    }

    @Test
    public void anUnknownProductShowsTheErrorView() {
        // The server knows no product with this id, so the page's request fails and the error
        // layout becomes visible.
        Intent intent = new Intent(app, ProductDetailActivity.class).putExtra("shopParams", "{\"id\":\"no-such\"}");
        ProductDetailActivity activity = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
        View error = activity.findViewById(R.id.layout_error);
        MallTests.waitFor(() -> error.getVisibility() == View.VISIBLE);
    }

    /**
     * Searches depth first and returns true at the first TextView whose whole text equals the
     * given text; contentEquals lets spanned text match too. A leaf that is not a TextView, or a
     * tree with no match, yields false.
     */
    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (findText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The latest shown dialog. */
    private static final class ShadowDialogs {
        static android.app.Dialog latest() {
            return org.robolectric.shadows.ShadowDialog.getLatestDialog();
        }
    }
}
