/*
 * Records two viewed products, opens the history page by its route and waits until the list has
 * more than two items. It then checks that both recorded products appear and that a product that
 * was never recorded does not. It also checks that each card shows its rebate rather than its list
 * price. Each test gets its own server, which tearDown stops.
 */
package com.obraren.vipgift.main.viewRecord;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.constants.PagePaths;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class ViewRecordActivityTest {

    private final StandinServer server = MallTests.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void historyListsTheViewedProducts() throws Exception {
        MallTests.record(0, "2001", "3002");
        ViewRecordActivity page = MallTests.open(PagePaths.VIEW_RECORD_PAGE, ViewRecordActivity.class).get();
        RecyclerView list = page.findViewById(R.id.swipe_target);
        MallTests.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);

        // The list's gathered text is passed as each assertion's message, so a failure prints what
        // was actually shown.
        String shown = MallTests.texts(list);
        assertTrue(shown, shown.contains("每日坚果 混合装 30包") && shown.contains("蓝牙耳机 无线 降噪"));
        assertFalse(shown, shown.contains("T恤"));
        // The cards' 返 is the rebate (79 less its 25 coupon, a tenth of it), not the list price.
        assertTrue(shown, shown.contains("返5.4元") && !shown.contains("返79元"));
    }
}
