/*
 * Opens the leaderboard page by its route against the server from MallTests.startServer() and
 * checks that the first category lists its two best sellers, with the cable above the nuts. The
 * server is a per-instance field that tearDown stops. The activity controller is local and is
 * taken through pause, stop and destroy at the end of the test itself.
 */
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
    public void leaderboardRanksTheProductsOfTheFirstCategoryBySales() {
        ActivityController<RealTimeSaveMoneyLeaderboardActivity> controller = MallTests.open(PagePaths.LEADERBOARD_ACTIVITY,
                RealTimeSaveMoneyLeaderboardActivity.class);
        RealTimeSaveMoneyLeaderboardActivity page = controller.get();
        android.view.View root = page.getWindow().getDecorView();
        // The two best sellers of the catalogue (12000 and 8800 sold) on top, in that order (the neighbour page may
        // answer first: wait for both).
        MallTests.waitFor(() -> MallTests.texts(root).contains("Type-C 快充数据线") && MallTests.texts(root).contains("每日坚果 混合装"));
        String shown = MallTests.texts(root);
        // indexOf returns -1 for a missing title, so the >= 0 check keeps an absent cable from
        // passing as coming first.
        assertTrue(shown, shown.indexOf("Type-C 快充数据线") >= 0 && shown.indexOf("Type-C 快充数据线") < shown.indexOf("每日坚果 混合装"));
        controller.pause().stop().destroy();
    }
}
