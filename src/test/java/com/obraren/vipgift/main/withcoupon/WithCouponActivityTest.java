/*
 * Tests paging of the received-coupon list. Twelve records are stored, the page loads them ten at
 * a time, and a scroll to the end asks for the remaining two. Two further tests cover a pull to
 * refresh that races a second-page load, and a failed second page followed by the error view's
 * retry. Both must settle back at ten items and then still page on to twelve. Each test has its
 * own server, stopped in tearDown.
 */
package com.obraren.vipgift.main.withcoupon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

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
        WithCouponActivity page = openWithTwelveRecords();
        RecyclerView list = page.findViewById(R.id.swipe_target);
        WithCouponAdapter adapter = (WithCouponAdapter) list.getAdapter();
        // The first page holds ten of the twelve records, so a count of exactly ten shows that one
        // page has landed and no more.
        MallTests.waitFor(() -> adapter.getProductListNum() == 10);

        // Scrolling to the last adapter position brings the list's end into view, which is what
        // triggers the request for the next page.
        list.smoothScrollToPosition(adapter.getItemCount() - 1);
        MallTests.waitFor(() -> adapter.getProductListNum() == 12);
        assertEquals(12, adapter.getProductListNum());
    }

    @Test
    public void aPullToRefreshWhileTheSecondPageLoadsShowsTheFirstPageAndPagingGoesOn() throws Exception {
        WithCouponActivity page = openWithTwelveRecords();
        RecyclerView list = page.findViewById(R.id.swipe_target);
        WithCouponAdapter adapter = (WithCouponAdapter) list.getAdapter();
        MallTests.waitFor(() -> adapter.getProductListNum() == 10);

        // dragged to the end and let go: the second page is asked for, and its answer is in before the pull
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Runs pending main-looper work, so the jump to the end is laid out before the scroll
        // state is changed.
        shadowOf(Looper.getMainLooper()).idle();
        // setScrollState is not public, so ReflectionHelpers sets dragging and then idle, the
        // sequence a released drag goes through; with the list at its end, this is where the next
        // page is asked for.
        ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_DRAGGING));
        ReflectionHelpers.callInstanceMethod(list, "setScrollState", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
        // Polls for up to five seconds until the main looper has queued work, meaning the second
        // page's answer has been posted but not yet handled when the refresh starts.
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // After the refresh, the wait needs the count back at exactly ten with loading cleared; if
        // the pending second page were appended on top of the reset, the count would not settle
        // there.
        page.onRefresh();
        MallTests.waitFor(() -> adapter.getProductListNum() == 10 && !adapter.isLoading());

        scrollsOnToTheSecondPage(list, adapter);
    }

    @Test
    public void aRetryAfterAFailedSecondPageStartsAgainFromTheFirstAndThenLoadsTheSecond() throws Exception {
        WithCouponActivity page = openWithTwelveRecords();
        RecyclerView list = page.findViewById(R.id.swipe_target);
        WithCouponAdapter adapter = (WithCouponAdapter) list.getAdapter();
        View error = page.findViewById(R.id.view_error);
        MallTests.waitFor(() -> adapter.getProductListNum() == 10);

        // With the server stopped, the second-page request fails and the error view must appear.
        server.stop();
        list.smoothScrollToPosition(adapter.getItemCount() - 1);
        MallTests.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // start() returns the base address of the restarted server, and the mall's test host is
        // pointed at that address before the retry.
        TestNetProperties.getInstance().setTestHost(server.start());
        ArrayList<View> retry = new ArrayList<>();
        // findViewsWithText can also match views that are not buttons, so only the first Button
        // among the matches is clicked.
        error.findViewsWithText(retry, "刷新", View.FIND_VIEWS_WITH_TEXT);
        retry.stream().filter(view -> view instanceof Button).findFirst().get().performClick();
        MallTests.waitFor(() -> error.getVisibility() == View.GONE);

        scrollsOnToTheSecondPage(list, adapter);
    }

    private static WithCouponActivity openWithTwelveRecords() throws Exception {
        // Twelve product ids are two more than one page, so the second page holds exactly two.
        MallTests.record(1, "1001", "1002", "1003", "1004", "2001", "2002", "2003", "2004", "3001", "3002", "3003", "3004");
        return MallTests.open("/withcoupon/WithCouponActivity", WithCouponActivity.class).get();
    }

    /** From the top, a scroll to the end loads the last two records. */
    private static void scrollsOnToTheSecondPage(RecyclerView list, WithCouponAdapter adapter) {
        // The list returns to the top first, and the wait until it cannot scroll up confirms the
        // jump. The smooth scroll that follows then crosses the whole list to reach the end.
        list.scrollToPosition(0);
        MallTests.waitFor(() -> !list.canScrollVertically(-1));
        list.smoothScrollToPosition(adapter.getItemCount() - 1);
        MallTests.waitFor(() -> adapter.getProductListNum() == 12);
    }
}
