package com.obraren.vipgift.main.mycarts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragmentTest {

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
        assertTrue(shown, shown.contains("省钱购物车") && shown.contains("授权淘宝查看更多购物车优惠")
                && shown.contains("收纳盒") && !shown.contains("耳机"));

        MallTests.click(tab.getView().findViewById(R.id.ll_taobao));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.authorize_layout).getVisibility());

        MallTests.click(tab.getView().findViewById(R.id.iv_save_money_question));
        Intent tip = shadowOf(tab.getActivity()).getNextStartedActivity();
        SaveMoneyShoppingCardTipActivity page = Robolectric.buildActivity(SaveMoneyShoppingCardTipActivity.class, tip).setup().get();
        assertTrue(MallTests.texts(page.getWindow().getDecorView()).contains("购物车省钱指南"));
    }
}
