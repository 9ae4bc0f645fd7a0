package com.obraren.vipgift.main.mycarts;

import static org.junit.Assert.assertTrue;

import com.obraren.vipgift.main.MallTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragmentTest {

    private final StandinServer server = MallTests.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void cartsTabAsksAUserWithoutTaobaoToAuthorise() {
        ShoppingCartFragment tab = MallTests.show(new ShoppingCartFragment(), 2012);
        MallTests.waitFor(() -> MallTests.texts(tab.getView()).contains("授权淘宝查看更多购物车优惠"));
        String shown = MallTests.texts(tab.getView());
        assertTrue(shown, shown.contains("省钱购物车") && shown.contains("淘宝购物车") && shown.contains("去授权"));
    }
}
