package com.obraren.vipgift.main.legendary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.base.utils.ServiceTimeManager;
import com.obraren.vipgift.business.web.CommonWebViewActivity;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.ClassifyPageActivity;
import com.obraren.vipgift.main.mall.ProductDetailActivity;
import com.obraren.vipgift.main.search.SearchActivity;

import java.time.Clock;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.StandinServer;

/**
 * The home feed pages (LegendaryCouponFragment) on the stand-in server: tab 1998 (search header,
 * flash sale, newcomer spike, new-user red packet, red-packet rain, topic goods), tab 1005
 * (articles by label) and tab 1000 (banner, icons, goods, new-user gifts).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class LegendaryCouponFragmentTest {

    private StandinServer server;

    @Before
    public void startServer() {
        server = MallTests.startServer();
    }

    @After
    public void stopServer() {
        MallTests.closeShown();
        server.stop();
        AccountModel.getInstance(RuntimeEnvironment.getApplication()).clearLogin();
        ServiceTimeManager.getInstance().updateServiceTime(System.currentTimeMillis());
    }

    @Test
    public void flashSaleCountsDownToItsEndAndSpikeShowsNewcomerGoods() {
        // The stand-in's clock (its answers' servertime): 8 s before the 10:00-14:00 session ends at
        // the page's first request, going on from there.
        long end = LocalDate.now().atTime(14, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        server.setClock(new Clock() {
            private long startedAt;

            @Override
            public synchronized long millis() {
                startedAt = startedAt == 0 ? System.currentTimeMillis() : startedAt;
                return end - 8000 + System.currentTimeMillis() - startedAt;
            }

            @Override
            public Instant instant() {
                return Instant.ofEpochMilli(millis());
            }

            @Override
            public ZoneId getZone() {
                return ZoneId.systemDefault();
            }

            @Override
            public Clock withZone(ZoneId zone) {
                return this;
            }
        });
        LegendaryCouponFragment page = open(1998, 6);

        View sale = row(page, 1).itemView;
        assertEquals(View.VISIBLE, sale.findViewById(R.id.view_countdown).getVisibility());
        assertEquals(View.INVISIBLE, sale.findViewById(R.id.tv_countdown_tip).getVisibility());
        MallTests.waitFor(() -> "已结束".contentEquals(((TextView) row(page, 1).itemView.findViewById(R.id.tv_countdown_tip)).getText()));
        assertEquals(View.GONE, row(page, 1).itemView.findViewById(R.id.view_countdown).getVisibility());

        // The newcomer spike row lists the stand-in's goods under its limit, cheapest first.
        MallTests.waitFor(() -> {
            RecyclerView goods = row(page, 2).itemView.findViewById(R.id.rl_prod_content);
            return goods.getChildCount() > 0 && "¥14.80".contentEquals(((TextView) goods.getChildAt(0).findViewById(R.id.tv_pay_price)).getText());
        });
    }

    @Test
    public void newUserRedPacketOpensFourCouponsThenTheCouponPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccountModel account = AccountModel.getInstance(app);
        account.getScodeFromNet("13600000044");
        MallTests.waitFor(() -> server.mallSmsCode("13600000044") != null);
        account.loginByPhone("13600000044", server.mallSmsCode("13600000044"));
        MallTests.waitFor(account::isLogined);
        LegendaryCouponFragment page = open(1998, 6);

        row(page, 3).itemView.findViewById(R.id.red_packet_layout).performClick();
        MallTests.waitFor(() -> row(page, 3).itemView.findViewById(R.id.red_packet_open_layout).getVisibility() == View.VISIBLE);
        String coupons = MallTests.texts(row(page, 3).itemView);
        assertTrue(coupons, coupons.contains("新人返利红包") && coupons.contains("满300返50"));
        Intent couponPage = tap(row(page, 3).itemView.findViewById(R.id.red_packet_open_layout));
        assertEquals(CommonWebViewActivity.class.getName(), couponPage.getComponent().getClassName());
        assertEquals("优惠券", couponPage.getStringExtra("title"));

        // The red-packet rain of the same feed (50021): its total, counting down to 20:00 or started.
        MallTests.waitFor(() -> "¥1,000,000".contentEquals(((TextView) row(page, 4).itemView.findViewById(R.id.tv_price)).getText()));
    }

    @Test
    public void searchHeaderOpensSearchAndHotWordsTheirRoutes() {
        LegendaryCouponFragment page = open(1998, 6);
        MallTests.waitFor(() -> "T恤".contentEquals(hotWord(page).getText()));

        Intent search = tap(row(page, 0).itemView.findViewById(R.id.search_layout));
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        Intent keyword = tap(hotWord(page));
        assertEquals(SearchActivity.class.getName(), keyword.getComponent().getClassName());
        assertEquals("T恤", keyword.getStringExtra("keyWord"));

        // The words take turns every 3 s; "省钱攻略" carries a route of its own.
        MallTests.waitFor(() -> "省钱攻略".contentEquals(hotWord(page).getText()));
        Intent route = tap(hotWord(page));
        assertEquals(CommonWebViewActivity.class.getName(), route.getComponent().getClassName());
        assertEquals("about:blank", route.getStringExtra("htmlUrl"));
    }

    @Test
    public void articleTabsLoadTheirArticlesAndAnArticleOpensItsRoute() {
        LegendaryCouponFragment page = open(1005, 4);
        assertEquals("领券再下单，一单省一半", title(page, 1));
        assertEquals("返利红包怎么用", title(page, 2));

        ViewGroup labels = row(page, 0).itemView.findViewById(R.id.tag_list);
        labels.getChildAt(1).performClick();
        MallTests.waitFor(() -> page.mAdapter.getItemCount() == 3 && "百元耳机横评".equals(title(page, 1)));

        Intent detail = tap(row(page, 1).itemView);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void feedTapsOpenTheirPages() {
        LegendaryCouponFragment home = open(1000, 8);
        ViewGroup banners = ((com.obraren.vipgift.base.view.banner.BannerView<?>) row(home, 0).itemView.findViewById(R.id.view_banner)).getViewPager();
        assertEquals(ClassifyPageActivity.class.getName(), tap(banners.getChildAt(0)).getComponent().getClassName());
        ViewGroup icons = (ViewGroup) ((ViewGroup) row(home, 1).itemView.findViewById(R.id.icon_viewPager)).getChildAt(0);
        Intent icon = tap(icons.getChildAt(2));
        assertEquals(ClassifyPageActivity.class.getName(), icon.getComponent().getClassName());
        assertEquals("数码", icon.getStringExtra("title"));
        ViewGroup goods = row(home, 3).itemView.findViewById(R.id.list_item);
        assertEquals(ProductDetailActivity.class.getName(), tap(goods.getChildAt(0)).getComponent().getClassName());
        Intent gift = tap(row(home, 6).itemView.findViewById(R.id.item_3));
        assertEquals("食品", gift.getStringExtra("title"));

        // The topic list below the modules: its goods open their detail pages.
        MallTests.waitFor(() -> home.mAdapter.getItemCount() > 9);
        Intent topicGoods = tap(row(home, 8).itemView.findViewById(R.id.view_goods_left));
        assertEquals(ProductDetailActivity.class.getName(), topicGoods.getComponent().getClassName());
    }

    @Test
    public void infoFlowGoodsShowTheirPricesAndTheFlowPagesToItsEnd() {
        LegendaryCouponFragment page = open(1002, 14);
        // The second best seller, 2001: 79, 54 with its 25 coupon, a tenth of that back.
        String goods = MallTests.texts(row(page, 5).itemView);
        assertTrue(goods, goods.contains("¥54") && goods.contains("返5.4元"));

        // Scrolled to its end, the flow asks for the next page (the other 8 best sellers), then finds no more.
        scrollToEnd(page);
        MallTests.waitFor(() -> page.mAdapter.getItemCount() == 3 + 1 + 18 + 1);
        scrollToEnd(page);
        MallTests.waitFor(() -> "没有更多了".equals(MallTests.texts(row(page, 22).itemView).trim()));
    }

    @Test
    public void topicWithOnlyItsPageIdListsThatTopicsGoods() {
        LegendaryCouponFragment page = MallTests.show(new LegendaryCouponFragment(), 1007);
        MallTests.waitFor(() -> page.mAdapter != null && page.mAdapter.getTotalClassifyNum() == 4);
        String goods = MallTests.texts(row(page, 1).itemView);
        assertTrue(goods, goods.contains("印花T恤 女 短款"));
    }

    private static void scrollToEnd(LegendaryCouponFragment page) {
        RecyclerView list = page.mRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        list.scrollBy(0, 100000);
    }

    private static LegendaryCouponFragment open(int tabId, int rows) {
        LegendaryCouponFragment page = MallTests.show(new LegendaryCouponFragment(), tabId);
        MallTests.waitFor(() -> page.mAdapter != null && page.mAdapter.getItemCount() >= rows);
        return page;
    }

    /** The holder of a row as laid out on the (tall) screen. */
    private static RecyclerView.ViewHolder row(LegendaryCouponFragment page, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return page.mRecyclerView.findViewHolderForAdapterPosition(position);
    }

    private static TextView hotWord(LegendaryCouponFragment page) {
        return row(page, 0).itemView.findViewById(R.id.single_line_view);
    }

    private static String title(LegendaryCouponFragment page, int position) {
        return ((TextView) row(page, position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    /** Taps a view; the page it starts. */
    private static Intent tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("a tap starts a page", next != null);
        return next;
    }
}
