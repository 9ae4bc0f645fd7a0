/*
 * Robolectric tests of the search results page. Each test opens SearchActivity with a keyWord
 * extra on its route intent and checks the result list against the catalogue served by
 * MallTests.startServer(). search() stores the controller in opened, and tearDown destroys it
 * before stopping the server, so each test has to call search() before it ends. The tests cover
 * matching, the sales sort toggle, the coupon tab, an empty result, and recommended goods across
 * the list layout switch. first() checks ordering through the positions of titles in the text
 * dump.
 */
package com.obraren.vipgift.main.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.search.adapter.SearchResultVPAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private final StandinServer server = MallTests.startServer();
    /**
     * Set by search() and needed by tearDown.
     */
    private ActivityController<SearchActivity> opened;

    @After
    public void tearDown() {
        opened.pause().stop().destroy();
        server.stop();
    }

    /** The search page opened from its route with a word to search. */
    private SearchActivity search(String keyword) {
        // setup() takes the activity through create, start and resume with this intent before it
        // is returned.
        opened = Robolectric.buildActivity(SearchActivity.class, MallTests.route("/search/SearchActivity").putExtra("keyWord", keyword)).setup();
        return opened.get();
    }

    @Test
    public void searchingAWordListsTheCatalogueProductsThatMatchIt() {
        SearchActivity page = search("耳机");
        RecyclerView results = page.findViewById(R.id.recycler_view);
        // The adapter can be absent until the answer arrives, so the test waits for both a
        // non-null adapter and at least one item.
        MallTests.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);

        String shown = MallTests.texts(results);
        assertTrue(shown, shown.contains("蓝牙耳机 无线 降噪") && shown.contains("有线耳机 入耳式"));
        // A catalogue product that lacks the word must not be listed.
        assertFalse(shown, shown.contains("纯棉短袖T恤"));
        // Above them a row of other words to search, each a word of its own.
        assertTrue(shown, ("\n" + shown).contains("\n坚果\n"));
    }

    @Test
    public void salesSortPutsTheBestSellerFirstAndASecondTapTurnsItRound() {
        SearchActivity page = search("T恤");
        RecyclerView results = page.findViewById(R.id.recycler_view);
        MallTests.waitFor(() -> MallTests.texts(results).contains("T恤"));
        // Before any sort tap, the plain cotton T-shirt appears above the printed one.
        assertTrue(first(results, "纯棉短袖T恤", "印花T恤"));

        // The first tap on the sales button must bring the printed T-shirt above, and the second
        // tap restores the first order. Each order is waited for rather than checked at once.
        page.findViewById(R.id.sales_btn).performClick();
        MallTests.waitFor(() -> first(results, "印花T恤", "纯棉短袖T恤"));
        page.findViewById(R.id.sales_btn).performClick();
        MallTests.waitFor(() -> first(results, "纯棉短袖T恤", "印花T恤"));
    }

    @Test
    public void couponTabListsOnlyTheMatchesThatHaveACoupon() {
        SearchActivity page = search("数据线");
        MallTests.waitFor(() -> MallTests.texts(page.findViewById(R.id.recycler_view)).contains("苹果数据线"));

        // The coupon button switches the pager, and the coupon list lives in the fragment at index
        // 1 of the pager's adapter.
        page.findViewById(R.id.search_coupon_btn).performClick();
        ViewPager tabs = page.findViewById(R.id.view_pager);
        // The list is looked up inside that fragment's own view, because the page-level
        // findViewById would return the first tab's list, which has the same id.
        View coupons = ((SearchResultVPAdapter) tabs.getAdapter()).getItem(1).getView().findViewById(R.id.recycler_view);
        MallTests.waitFor(() -> MallTests.texts(coupons).contains("Type-C 快充数据线"));
        // The cable without a coupon, which the first tab lists, must be absent here.
        assertFalse(MallTests.texts(coupons).contains("苹果数据线"));
    }

    @Test
    public void aWordMatchingNothingShowsTheEmptyViewAndRecommendedGoods() {
        SearchActivity page = search("火星土豆");
        RecyclerView results = page.findViewById(R.id.recycler_view);
        // Waiting for a recommended product shows that the empty answer has been handled. The
        // empty-view message then has to quote the word that was searched.
        MallTests.waitFor(() -> MallTests.texts(results).contains("Type-C 快充数据线"));
        assertTrue(MallTests.texts(results).contains("没有找到与“火星土豆”相关的商品"));
        // isShown is false when the loading layout or any of its parents is not visible.
        assertFalse(page.findViewById(R.id.loading_layout).isShown());
    }

    @Test
    public void recommendedGoodsBelowAFewResultsAndTheirWordRowAllShowInBothLayouts() {
        SearchActivity page = search("耳机");
        RecyclerView results = page.findViewById(R.id.recycler_view);
        MallTests.waitFor(() -> MallTests.texts(results).contains("有线耳机 入耳式"));
        // An answer with few results may carry goods to recommend below them: here three.
        ViewPager tabs = page.findViewById(R.id.view_pager);
        // The first tab's fragment, whose recycler_view is the results list read above.
        SearchResultFragment tab = (SearchResultFragment) ((SearchResultVPAdapter) tabs.getAdapter()).getItem(0);
        List<ProductInfo> recommended = new ArrayList<>();
        for (String title : new String[] {"保温杯 316不锈钢", "折叠雨伞 晴雨两用", "护眼台灯 LED"}) {
            ProductInfo product = new ProductInfo();
            product.setTitle(title);
            recommended.add(product);
        }
        // Set directly on the fragment, so these three titles come from the test and not from the
        // server.
        tab.setRecommenList(recommended);

        // The layout switch redraws the list: two goods a row, then one a row again.
        for (int i = 0; i < 2; i++) {
            // Each pass clicks the switch once. The first pass checks the two-a-row layout and the
            // second checks the one-a-row layout again. Every pass needs the word row, both
            // matches and all three recommended goods.
            MallTests.click(tab.getView().findViewById(R.id.change_two_row_btn));
            String shown = MallTests.texts(results);
            for (String title : new String[] {"坚果", "蓝牙耳机 无线 降噪", "有线耳机 入耳式", "保温杯 316不锈钢", "折叠雨伞 晴雨两用", "护眼台灯 LED"}) {
                assertTrue(shown, shown.contains(title));
            }
        }
    }

    /**
     * True only when both titles are shown and before comes earlier. Because indexOf gives -1 for
     * a missing title, the >= 0 check stops an absent before from counting as first. For example,
     * with the dump "A\nB", before A and after B gives 0 < 2, which is true.
     */
    private static boolean first(RecyclerView results, String before, String after) {
        String shown = MallTests.texts(results);
        return shown.contains(after) && shown.indexOf(before) < shown.indexOf(after) && shown.indexOf(before) >= 0;
    }
}
