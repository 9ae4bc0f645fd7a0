package com.obraren.vipgift.main.withcoupon;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.withcoupon.adapter.WithCouponAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class WithCouponActivityTest {

    private final StandinServer server = MallTests.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void receivedCouponsComeTenAPageAndTheRestOnScrolling() throws Exception {
        MallTests.record(1, "1001", "1002", "1003", "1004", "2001", "2002", "2003", "2004", "3001", "3002", "3003", "3004");
        WithCouponActivity page = MallTests.open("/withcoupon/WithCouponActivity", WithCouponActivity.class).get();
        RecyclerView list = page.findViewById(R.id.swipe_target);
        WithCouponAdapter adapter = (WithCouponAdapter) list.getAdapter();
        MallTests.waitFor(() -> adapter.getProductListNum() == 10);

        list.smoothScrollToPosition(adapter.getItemCount() - 1);
        MallTests.waitFor(() -> adapter.getProductListNum() == 12);
        assertEquals(12, adapter.getProductListNum());
    }
}
