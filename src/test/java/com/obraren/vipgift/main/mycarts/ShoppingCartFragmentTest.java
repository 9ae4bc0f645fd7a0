/*
 * Shows ShoppingCartFragment through MallTests.show with 2012 and waits for its suggested products
 * to appear. Signed out of Taobao, the tab shows the authorise prompt, lists 收纳盒 but not 耳机, shows
 * the authorise layout once the Taobao entry is clicked, and opens the cart tip page from the
 * question icon. With AlibcLogin's private login flag set by reflection, the Taobao entry adds a
 * TaobaoShoppingCartFragment child whose web view loads TAOBAO_CART_URL. Reporting that page as
 * finished then gives the no-session toast. The flag is reset in a finally block, and the server
 * is stopped in tearDown.
 */
package com.obraren.vipgift.main.mycarts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragmentTest {

    /**
     * Started once per test instance, and stopped in tearDown.
     */
    private final StandinServer server = MallTests.startServer();

    @After
    public void tearDown() {
        MallTests.closeShown();
        server.stop();
    }

    @Test
    public void cartsTabAsksAUserWithoutTaobaoToAuthoriseAndSuggestsTheCartTopicProducts() {
        ShoppingCartFragment tab = MallTests.show(new ShoppingCartFragment(), 2012);
        MallTests.waitFor(() -> MallTests.texts(tab.getView()).contains("枕头"));
        String shown = MallTests.texts(tab.getView());
        // The shown text is the assert message, so a failure prints everything the tab displayed.
        assertTrue(shown, shown.contains("省钱购物车") && shown.contains("授权淘宝查看更多购物车优惠")
                && shown.contains("收纳盒") && !shown.contains("耳机"));

        MallTests.click(tab.getView().findViewById(R.id.ll_taobao));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.authorize_layout).getVisibility());

        MallTests.click(tab.getView().findViewById(R.id.iv_save_money_question));
        // The tip page is started from the fragment's activity, so that activity's shadow holds
        // the intent.
        Intent tip = shadowOf(tab.getActivity()).getNextStartedActivity();
        SaveMoneyShoppingCardTipActivity page = Robolectric.buildActivity(SaveMoneyShoppingCardTipActivity.class, tip).setup().get();
        assertTrue(MallTests.texts(page.getWindow().getDecorView()).contains("购物车省钱指南"));
    }

    @Test
    public void anAuthorisedUsersTaobaoCartSaysItsGoodsAreNotUploadedWithoutATaobaoSession() throws Exception {
        Field login = AlibcLogin.class.getDeclaredField("login");
        login.setAccessible(true);
        login.set(AlibcLogin.getInstance(), true);
        try {
            ShoppingCartFragment tab = MallTests.show(new ShoppingCartFragment(), 2012);
            MallTests.waitFor(() -> MallTests.texts(tab.getView()).contains("枕头"));
            MallTests.click(tab.getView().findViewById(R.id.ll_taobao));
            // The Taobao cart is found among the tab's child fragments by type; get throws if it
            // was never added.
            Fragment taobao = tab.getChildFragmentManager().getFragments().stream()
                    .filter(page -> page instanceof TaobaoShoppingCartFragment).findFirst().get();
            WebView cart = taobao.getView().findViewById(R.id.webview);
            assertEquals(TaobaoShoppingCartFragment.TAOBAO_CART_URL, shadowOf(cart).getLastLoadedUrl());
            // what the web view reports once the cart page has loaded
            shadowOf(cart).getWebViewClient().onPageFinished(cart, TaobaoShoppingCartFragment.TAOBAO_CART_URL);
            assertEquals("没有淘宝会话信息，无法上传", ShadowToast.getTextOfLatestToast());
        } finally {
            // Reset in finally so that a failed assertion does not leave the static flag set for
            // later tests.
            login.set(AlibcLogin.getInstance(), false);
        }
    }
}
