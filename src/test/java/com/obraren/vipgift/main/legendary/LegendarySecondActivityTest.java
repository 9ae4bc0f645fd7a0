/*
 * Opens the topic second-level page through its route and checks which fragment it hosts for each
 * subjectType: the pick-coupon pager with tabs, paging, price sort and red-packet header; the
 * channel feed under the title bar; or a topic's goods grid whose card opens product detail. setUp
 * starts the mall test server before each test. Each test then builds the page through open(),
 * which keeps the controller in opened so closePage can tear the page down afterwards. The lists
 * fill asynchronously, so every read waits through MallTests.waitFor first.
 */
package com.obraren.vipgift.main.legendary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.business.view.refreshlayout.VipgiftRefreshRecyclerView;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.base.topic.AbstractBaseTopicAdapter;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.holder.guessulike.HomeGuessULikeFragment;
import com.obraren.vipgift.main.mall.ProductDetailActivity;
import com.obraren.vipgift.main.pickcoupon.PickCouponFragment;
import com.obraren.vipgift.main.pickcoupon.view.TBVulnerabilityTicketCanUsedReturnRedLayout;
import com.obraren.vipgift.main.red.RedEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 专题二级页由路由打开：subjectType 1 是领券页（分类 tab、商品、翻页、排序），其他是频道信息流
 */
@RunWith(RobolectricTestRunner.class)
public class LegendarySecondActivityTest {

    @Before
    public void setUp() {
        MallTests.startServer();
    }

    /**
     * Controller of the page built by the current test. open() sets it and closePage uses it, so
     * each test must call open() before it ends or closePage would dereference null.
     */
    private ActivityController<LegendarySecondActivity> opened;

    /**
     * Runs pause, stop and destroy in lifecycle order, the reverse of what setup() drove the page
     * through.
     */
    @After
    public void closePage() {
        // The page's lists leave the bus with it.
        opened.pause().stop().destroy();
    }

    private LegendarySecondActivity open(String query) {
        // The router records the Intent on the application's Robolectric shadow instead of
        // starting anything, so the Intent has to be taken from there.
        Application app = RuntimeEnvironment.getApplication();
        RouteNavigator.navigation("vipgift://com.obraren.vipgift/mall_main/legendary/LegendarySecondActivity?" + query, app);
        // getNextStartedActivity pops the Intent the route produced, so the page starts with what
        // the router built from the query. setup() takes it through create, start and resume and
        // makes it visible.
        opened = Robolectric.buildActivity(LegendarySecondActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        return opened.get();
    }

    /**
     * Returns the source id of each item in the adapter's current data, in display order, so
     * orderings can be compared as plain lists. An empty adapter gives an empty list.
     */
    private static List<String> sourceIds(AbstractBaseTopicAdapter<?> adapter) {
        List<String> ids = new ArrayList<>();
        for (ClassifyInfosBean bean : adapter.getData()) {
            ids.add(bean.getSourceId());
        }
        return ids;
    }

    @Test
    public void subjectOneShowsPickCouponTabsGoodsPagesAndSorts() {
        // The URL-encoded title is checked later as visible text on the page.
        LegendarySecondActivity activity = open("subjectType=1&tabId=3001&title=%E9%A2%86%E5%88%B8");
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.root_layout);
        assertTrue(page instanceof PickCouponFragment);
        ViewPager pager = page.getView().findViewById(R.id.view_pager);
        // The pager's adapter is set only once the tabs have loaded, so counting before this wait
        // could fail on a null adapter.
        MallTests.waitFor(() -> pager.getAdapter() != null);
        assertEquals(4, pager.getAdapter().getCount());

        // The first tab (女装) lists its goods in catalogue order, its best sellers on top; laying
        // the list out asks for page 2, which is empty: the list ends.
        VipgiftRefreshRecyclerView list = pager.getChildAt(0).findViewById(R.id.refresh_recyclerview);
        // Waits for both conditions: the adapter can be attached before any goods have arrived.
        MallTests.waitFor(() -> list.getRecyclerView().getAdapter() != null
                && ((AbstractBaseTopicAdapter<?>) list.getRecyclerView().getAdapter()).getData().size() > 0);
        AbstractBaseTopicAdapter<?> adapter = (AbstractBaseTopicAdapter<?>) list.getRecyclerView().getAdapter();
        assertEquals(List.of("1001", "1002", "1003", "1004"), sourceIds(adapter));
        MallTests.waitFor(() -> MallTests.texts(page.getView()).contains("没有更多了"));
        String shown = MallTests.texts(page.getView());
        assertTrue(shown, shown.contains("领券") && shown.contains("食品") && shown.contains("纯棉短袖T恤"));

        // 价格 sorts by price after coupon, cheapest first; a second tap turns it round.
        ViewGroup sortBar = (ViewGroup) adapter.getHeaderLayout().getChildAt(adapter.getHeaderLayout().getChildCount() - 1);
        // The sort bar is taken as the header's last child, and its child at index 2 is the price
        // button. The first tap gives 1004, 1001, 1002, 1003.
        sortBar.getChildAt(2).performClick();
        // Only the head is polled; once 1004 leads, the whole order is asserted.
        MallTests.waitFor(() -> sourceIds(adapter).get(0).equals("1004"));
        assertEquals(List.of("1004", "1001", "1002", "1003"), sourceIds(adapter));
        // The second tap is expected to give exactly the reverse of the first order: 1003, 1002,
        // 1001, 1004.
        sortBar.getChildAt(2).performClick();
        MallTests.waitFor(() -> sourceIds(adapter).get(0).equals("1003"));
        assertEquals(List.of("1003", "1002", "1001", "1004"), sourceIds(adapter));

        // A usable red packet announced for the page's tab reaches the list through the bus (its
        // indexed handler): the list's header shows it first.
        RebateRedpacksBean redpack = new RebateRedpacksBean();
        redpack.setRedpackShortName("5元返利红包");
        // The event carries the same tab id as the route's tabId, 3001, and the packet list
        // wrapped in a mutable ArrayList.
        EventBus.getDefault().post(RedEvent.newListEvent("3001", new ArrayList<>(List.of(redpack)), null));
        // Asserted with no wait or looper idle, so the handler must already have run by the time
        // post returns.
        assertTrue(adapter.getHeaderLayout().getChildAt(0) instanceof TBVulnerabilityTicketCanUsedReturnRedLayout);
    }

    @Test
    public void otherSubjectShowsTheChannelFeedUnderTheTitleBar() {
        // Any subjectType other than 1 or 2 is expected to fall through to the channel feed. This
        // test uses 0.
        LegendarySecondActivity activity = open("subjectType=0&tabId=2003&title=%E9%A3%9F%E5%93%81%E9%A2%91%E9%81%93");
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.root_layout);
        assertTrue(page instanceof LegendaryCouponFragment);
        LegendaryCouponFragment feed = (LegendaryCouponFragment) page;
        // mAdapter is read directly because the test shares the fragment's package. Waiting for at
        // least one module shows the feed's data is in.
        MallTests.waitFor(() -> feed.mAdapter != null && feed.mAdapter.getModuleNum() > 0);
        // Only the view type of the first feed position is pinned.
        assertEquals(8, feed.mAdapter.getItemViewType(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_bar).getVisibility());
        String shown = MallTests.texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("食品频道") && shown.contains("食品精选"));
    }

    @Test
    public void subjectTwoShowsTheTopicsGoodsAndOpensTheDetail() {
        LegendarySecondActivity activity = open("subjectType=2&topicId=102&tabId=2002&title=%E9%A3%9F%E5%93%81");
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.root_layout);
        assertTrue(page instanceof HomeGuessULikeFragment);
        // Topic 102 is the 食品 category: its four goods, best sellers first, two a row.
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // Requiring two adapter items and two laid-out children waits for both the data and the
        // binding of both rows. The texts read next then come from bound views.
        MallTests.waitFor(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        String shown = MallTests.texts(list);
        // Comparing indexOf values checks that 每日坚果 comes before 全麦饼干 in the drawn text. 西湖龙井 only
        // has to be present.
        assertTrue(shown, shown.indexOf("每日坚果") >= 0 && shown.indexOf("每日坚果") < shown.indexOf("全麦饼干") && shown.contains("西湖龙井"));

        // The card ignores taps in its first 500 ms (its double-tap guard; the test clock starts near 0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DelayClickListener.MIN_DELAY_MILLIS));
        // view_goods_left is the first card in the first row.
        list.getChildAt(0).findViewById(R.id.view_goods_left).performClick();
        Intent detail = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
