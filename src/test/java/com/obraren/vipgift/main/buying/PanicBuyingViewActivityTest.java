package com.obraren.vipgift.main.buying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.linkage.LinkagePageAdapter;
import com.obraren.vipgift.main.mall.ProductDetailActivity;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandinServer;

/**
 * 秒杀页从路由打开：场次页签来自替身服务器，每个场次页（联动页 LinkageFragment）列出该场商品、点商品进详情；
 * 未开场的商品可设提醒，提醒清单刷新后按钮变为“取消提醒”，取消后复原
 */
@RunWith(RobolectricTestRunner.class)
public class PanicBuyingViewActivityTest {

    /**
     * Started anew in setUp. MallTests stops the previous one.
     */
    private StandinServer server;
    /**
     * Each test sets this before anything can fail, or tearDown cannot close it.
     */
    private ActivityController<PanicBuyingViewActivity> page;

    @Before
    public void setUp() {
        server = MallTests.startServer();
        // Noon today on every answer: 10:00 on, 14:00 and 20:00 to come.
        setServerTime(12);
    }

    private void setServerTime(int hour) {
        ZoneId zone = ZoneId.systemDefault();
        server.setClock(Clock.fixed(LocalDate.now(zone).atTime(hour, 0).atZone(zone).toInstant(), zone));
    }

    @After
    public void closeAndLogOut() {
        // A page left open keeps its EventBus subscriptions into the next test.
        page.pause().stop().destroy();
        // Clears the login so a test that logged in does not leave the next one logged in.
        AccountModel.getInstance(RuntimeEnvironment.getApplication()).clearLogin();
    }

    @Test
    public void opensFromItsRouteWithTheServersSessionsAndTheirGoods() {
        page = MallTests.open("/mall_main/buying/PanicBuyingActivity", PanicBuyingViewActivity.class);
        PanicBuyingViewActivity activity = page.get();

        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The adapter is set or filled once the sessions come back from the server.
        MallTests.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // The stand-in server holds three flash-sale sessions for today.
        assertEquals(3, pager.getAdapter().getCount());

        // Looks up the list in the pager's current page and waits until it has more than one item.
        MallTests.waitFor(() -> {
            RecyclerView list = pager.findViewById(R.id.recycler_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
    }

    @Test
    public void inTheEveningTheEndedSessionsComeTomorrowAndThePageKeepsItsSessions() {
        // Set before the page opens, so the sessions are built as of 21:00.
        setServerTime(21);
        page = MallTests.open("/mall_main/buying/PanicBuyingActivity", PanicBuyingViewActivity.class);
        ViewPager pager = page.get().findViewById(R.id.view_pager);
        MallTests.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        LinkagePageAdapter sessions = (LinkagePageAdapter) pager.getAdapter();
        // The 20:00 session is on and comes first; its page lists its goods.
        RecyclerView list = sessions.getDataList().get(0).getPageFragment().getView().findViewById(R.id.recycler_view);
        MallTests.waitFor(() -> MallTests.texts(list).contains("每日坚果 混合装 30包"));
        // "明天10:00" shows somewhere in the window.
        assertTrue(MallTests.texts(page.get().getWindow().getDecorView()).contains("明天10:00"));

        // Waits 2 s of wall time while waitFor keeps idling the main looper, so any countdown
        // posted by the page gets to run.
        long end = System.currentTimeMillis() + 2000;
        MallTests.waitFor(() -> System.currentTimeMillis() > end);
        // An ended session's countdown would have reloaded the sessions by now.
        assertSame(sessions, pager.getAdapter());
    }

    @Test
    public void aSessionsPageListsItsGoodsAndOpensTheDetail() {
        // With setUp's noon clock, session page 1 is the 14:00 session.
        RecyclerView list = openSessionAtNoon(1);
        // The "正在抢购" text is searched in the whole window; the "即将开始" text is searched in the list
        // itself.
        assertTrue(MallTests.texts(list.getRootView()).contains("正在抢购"));
        // The 14:00 session holds two goods: header, two rows, footer.
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(MallTests.texts(list).contains("即将开始"));

        // Position 0 is the header, so 1 is the first good. Its click starts the detail activity.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent detail = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void aReminderSetForAnUpcomingSessionShowsInTheRemindListAndCanBeCancelled() {
        AccountModel account = AccountModel.getInstance(RuntimeEnvironment.getApplication());
        account.getScodeFromNet("13600000031");
        MallTests.waitFor(() -> server.mallSmsCode("13600000031") != null);
        account.loginByPhone("13600000031", server.mallSmsCode("13600000031"));
        MallTests.waitFor(account::isLogined);

        RecyclerView list = openSessionAtNoon(1);
        // The pager rebuilds its pages, as it does when the sessions come in after its first layout: the same
        // session pages are added again.
        ViewPager pager = page.get().findViewById(R.id.view_pager);
        // A full data change makes the pager rebuild its pages, so the row is waited for again
        // before it is used.
        pager.getAdapter().notifyDataSetChanged();
        MallTests.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        TextView button = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_btn);
        assertEquals("提醒我", button.getText().toString());
        // The label changes only after the remind list is reloaded. The static list holds that one
        // reminder.
        button.performClick();
        MallTests.waitFor(() -> "取消提醒".equals(remindButton(list).getText().toString()));
        assertEquals(1, PanicBuyingViewActivity.mRemindProductBeanList.size());

        // A second tap cancels it. The label goes back and the static list empties.
        remindButton(list).performClick();
        MallTests.waitFor(() -> "提醒我".equals(remindButton(list).getText().toString()));
        assertTrue(PanicBuyingViewActivity.mRemindProductBeanList.isEmpty());
    }

    @Test
    public void aGoodOfTheSessionOnWithoutItsSoldShareShowsNoButtonNorProgress() {
        // At noon the 10:00 session is on.
        RecyclerView list = openSessionAtNoon(0);
        // Only a title and prices are set, so the good has no sold share.
        HomeItemBean good = new HomeItemBean();
        good.setTitle("保温杯 316不锈钢");
        good.setOriginPrice(59.0);
        good.setSalePrice(39.0);
        ArrayList<HomeItemBean> goods = new ArrayList<>();
        goods.add(good);
        ((LinkageListAdapter) list.getAdapter()).setData(goods);

        MallTests.waitFor(() -> MallTests.texts(list).contains("保温杯 316不锈钢"));
        // Row 1 is the good set above, the header being row 0.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // isShown is false when the view or any parent is not visible.
        assertFalse(row.findViewById(R.id.tv_btn).isShown());
        assertFalse(row.findViewById(R.id.progress_bar).isShown());
        assertFalse(row.findViewById(R.id.tv_sell_amounts).isShown());
    }

    /** Opens the flash sale on the session page given. */
    private RecyclerView openSessionAtNoon(int session) {
        // Uses whatever time the server clock holds, which setUp sets to noon.
        page = MallTests.open("/mall_main/buying/PanicBuyingActivity", PanicBuyingViewActivity.class);
        ViewPager pager = page.get().findViewById(R.id.view_pager);
        MallTests.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        // Selects the page so it is laid out, then takes its fragment from the adapter's data list
        // at the same index.
        pager.setCurrentItem(session);
        LinkageFragment sessionPage = (LinkageFragment) ((LinkagePageAdapter) pager.getAdapter()).getDataList().get(session).getPageFragment();
        RecyclerView list = sessionPage.getView().findViewById(R.id.recycler_view);
        // More than two items means at least one good besides the header and footer, and row 1
        // must be bound before it is returned.
        MallTests.waitFor(() -> list.getAdapter().getItemCount() > 2 && list.findViewHolderForAdapterPosition(1) != null);
        return list;
    }

    /**
     * texts lays the list out at 1080 by 1920 first, so the holder at position 1 is looked up
     * again after any rebind and its current button is returned.
     */
    private static TextView remindButton(RecyclerView list) {
        MallTests.texts(list);
        return list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_btn);
    }
}
