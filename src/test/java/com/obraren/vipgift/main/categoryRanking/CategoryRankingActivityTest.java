/*
 * Opens CategoryRankingActivity from its ARouter path and from the home page's ranking entries. It
 * reads those entries from the home page data that MallNetApi fetches from the test server. For
 * each entry's action it navigates, takes the Intent that Robolectric recorded and builds the
 * activity from it. It then checks the tab titles and destroys the page before moving to the next
 * action.
 */
package com.obraren.vipgift.main.categoryRanking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.MallNetApi;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 分类榜单从路由打开：榜单页列出替身服务器该分类的商品；首页的排行榜入口和排行图标都打开带各分类页签的榜单（第一个是总榜），离开时各页关掉
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryRankingActivityTest {

    @Test
    public void opensFromItsRouteWithTheCategorysRanking() {
        MallTests.startServer();
        // navigation with the Application as context only records the Intent; the next line picks
        // it up to build the activity.
        ARouter.getInstance().build("/mall_main/categoryRanking/categoryRankingActivity").withInt("topicId", 101)
                .withString("title", "女装榜").navigation(RuntimeEnvironment.getApplication());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        CategoryRankingActivity page = Robolectric.buildActivity(CategoryRankingActivity.class, opened).setup().get();
        View root = page.getWindow().getDecorView();
        MallTests.waitFor(() -> MallTests.findText(root, "纯棉短袖T恤 女 宽松"));
    }

    @Test
    public void theHomeEntriesOpenTheRankingWithItsCategoryTabsAndClose() throws Exception {
        MallTests.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The actions of the home page's 排行榜 grid item and 排行 icon, as the server sends them.
        AtomicReference<List<String>> actions = new AtomicReference<>();
        // getMainPageFromNet is called with 1000 and the trailing null and true as shown; the
        // callback walks every module's items.
        new MallNetApi(app).getMainPageFromNet(1000, response -> {
            List<String> found = new ArrayList<>();
            JSONArray modules = response.optJSONArray("moduleList");
            for (int m = 0; m < modules.length(); m++) {
                JSONArray items = modules.optJSONObject(m).optJSONArray("items");
                // Modules without an "items" array are skipped by the null check rather than
                // throwing.
                for (int k = 0; items != null && k < items.length(); k++) {
                    // startsWith("排行") matches both the 排行榜 grid item and the 排行 icon, which are
                    // the two actions asserted below.
                    if (items.optJSONObject(k).optString("title").startsWith("排行")) {
                        found.add(items.optJSONObject(k).optString("action"));
                    }
                }
            }
            // The list is published only after the whole walk, so the wait below never sees a
            // half-filled list.
            actions.set(found);
        }, null, true);
        MallTests.waitFor(() -> actions.get() != null);
        assertEquals(2, actions.get().size());
        for (String action : actions.get()) {
            RouteNavigator.navigation(action, app);
            ActivityController<CategoryRankingActivity> page = Robolectric.buildActivity(CategoryRankingActivity.class,
                    shadowOf(app).getNextStartedActivity()).setup();
            ViewPager pager = page.get().findViewById(R.id.view_pager);
            // The adapter can be null until the category data arrives, so it is checked before the
            // count of five tabs.
            MallTests.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 5);
            assertEquals("总榜", pager.getAdapter().getPageTitle(0));
            assertEquals("女装", pager.getAdapter().getPageTitle(1));
            // Leaving closes the pages, the next tab's too (made, never shown).
            page.pause().stop().destroy();
        }
    }
}
