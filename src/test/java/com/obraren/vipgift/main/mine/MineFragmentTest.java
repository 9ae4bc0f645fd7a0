package com.obraren.vipgift.main.mine;

import static org.junit.Assert.assertTrue;

import com.obraren.vipgift.main.MallTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    private final StandinServer server = MallTests.startServer();

    @After
    public void tearDown() {
        MallTests.closeShown();
        server.stop();
    }

    @Test
    public void tabShowsTheModulesTheServerSendsForIt() {
        MineFragment tab = MallTests.show(new MineFragment(), 1002);
        MallTests.waitFor(() -> MallTests.texts(tab.getView()).contains("浏览记录"));
        assertTrue(MallTests.texts(tab.getView()).contains("淘宝订单"));
    }
}
