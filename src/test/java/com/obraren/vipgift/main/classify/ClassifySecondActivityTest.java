/*
 * Opens ClassifySecondActivity through RouteNavigator.navigationToSecondClassify and builds it
 * from the recorded Intent. It waits for two sort tabs in the ViewPager and reads the list inside
 * each tab's fragment through the list helper. It checks the first tab's goods and end-of-list
 * text, then switches to the price tab and checks the order of its four items. Finally it taps the
 * first row and expects the Intent for ProductDetailActivity.
 */
package com.obraren.vipgift.main.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.ProductDetailActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 二级分类页：排序页签来自替身服务器，第一个页签列出叶子分类的商品（不足一页即到底），“价格”页签按券后价升序重取，点商品进详情
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifySecondActivityTest {

    @Test
    public void theLeafsSortTabsListItsGoodsAndATapOpensTheDetail() {
        MallTests.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The title, the two ints and the code string are passed as shown; the test server serves
        // the leaf's tabs and goods for them.
        RouteNavigator.navigationToSecondClassify("上衣", 1, 11, "C1");
        ActivityController<ClassifySecondActivity> controller = Robolectric.buildActivity(ClassifySecondActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        ClassifySecondActivity page = controller.get();
        ViewPager pager = page.findViewById(R.id.view_pager);
        MallTests.waitFor(() -> pager.getAdapter().getCount() == 2);
        // getPageTitle returns a CharSequence, so it is turned into a String before comparing.
        assertEquals("价格", pager.getAdapter().getPageTitle(1).toString());

        String bySales = MallTests.texts(list(pager, 0));
        // "没有更多了" must show alongside the goods because the leaf holds less than one page, so the
        // list ends at once.
        assertTrue(bySales, bySales.contains("纯棉短袖T恤 女 宽松") && bySales.contains("没有更多了"));

        // Selecting tab 1 makes the pager build that tab's page, and list() then waits for its
        // view.
        pager.setCurrentItem(1);
        RecyclerView byPrice = list(pager, 1);
        MallTests.waitFor(() -> byPrice.getAdapter().getItemCount() == 4);
        String prices = MallTests.texts(byPrice);
        // Ascending price order is checked pairwise: 印花T恤 before 纯棉短袖T恤, and 纯棉短袖T恤 before 条纹衬衫.
        assertTrue(prices, prices.indexOf("印花T恤 女 短款") < prices.indexOf("纯棉短袖T恤 女 宽松")
                && prices.indexOf("纯棉短袖T恤 女 宽松") < prices.indexOf("条纹衬衫 女 长袖"));

        // DelayClickListener drops taps in the first 500 ms of the (test's fresh) device clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Position 0 is the cheapest item; findViewHolderForAdapterPosition needs that row laid
        // out, which the earlier count wait and text walk precede.
        byPrice.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    private static RecyclerView list(ViewPager pager, int tab) {
        // Polls until the fragment that the adapter returns for the tab has a view, because a
        // page's view exists only once the pager has built it.
        MallTests.waitFor(() -> ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView() != null);
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView().findViewById(R.id.swipe_target);
    }
}
