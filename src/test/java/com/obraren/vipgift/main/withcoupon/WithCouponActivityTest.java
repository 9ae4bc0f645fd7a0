package com.obraren.vipgift.main.withcoupon;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.net.TestNetProperties;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.withcoupon.adapter.WithCouponAdapter;

import java.util.ArrayList;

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

    @Test
    public void aRetryAfterAFailedSecondPageStartsAgainFromTheFirstAndThenLoadsTheSecond() throws Exception {
        MallTests.record(1, "1001", "1002", "1003", "1004", "2001", "2002", "2003", "2004", "3001", "3002", "3003", "3004");
        WithCouponActivity page = MallTests.open("/withcoupon/WithCouponActivity", WithCouponActivity.class).get();
        RecyclerView list = page.findViewById(R.id.swipe_target);
        WithCouponAdapter adapter = (WithCouponAdapter) list.getAdapter();
        View error = page.findViewById(R.id.view_error);
        MallTests.waitFor(() -> adapter.getProductListNum() == 10);

        server.stop();
        list.smoothScrollToPosition(adapter.getItemCount() - 1);
        MallTests.waitFor(() -> error.getVisibility() == View.VISIBLE);
        TestNetProperties.getInstance().setTestHost(server.start());
        ArrayList<View> retry = new ArrayList<>();
        error.findViewsWithText(retry, "刷新", View.FIND_VIEWS_WITH_TEXT);
        retry.stream().filter(view -> view instanceof Button).findFirst().get().performClick();
        MallTests.waitFor(() -> error.getVisibility() == View.GONE);

        list.scrollToPosition(0);
        MallTests.waitFor(() -> !list.canScrollVertically(-1));
        list.smoothScrollToPosition(adapter.getItemCount() - 1);
        MallTests.waitFor(() -> adapter.getProductListNum() == 12);
    }
}
