package com.obraren.vipgift.main.saleRanking;

import static org.junit.Assert.assertTrue;

import com.obraren.vipgift.business.constants.PagePaths;
import com.obraren.vipgift.main.MallTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class RealTimeSaveMoneyLeaderboardActivityTest {

    private final StandinServer server = MallTests.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void leaderboardListsRankedProductsOfTheFirstCategory() {
        ActivityController<RealTimeSaveMoneyLeaderboardActivity> controller = MallTests.open(PagePaths.LEADERBOARD_ACTIVITY,
                RealTimeSaveMoneyLeaderboardActivity.class);
        RealTimeSaveMoneyLeaderboardActivity page = controller.get();
        android.view.View root = page.getWindow().getDecorView();
        MallTests.waitFor(() -> MallTests.texts(root).contains("¥"));
        controller.pause().stop().destroy();
    }
}
