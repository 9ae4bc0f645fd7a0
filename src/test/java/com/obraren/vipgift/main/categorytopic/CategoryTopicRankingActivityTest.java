/*
 * Opens CategoryTopicRankingActivity through its ARouter path, passing the category as a JSON
 * string extra. It then reads the activity's refresh list adapter directly. One case waits for the
 * first page of rows and then for the footer that appears once paging ends. The other uses a
 * category the server holds no goods for and expects the footer at once with no rows.
 */
package com.obraren.vipgift.main.categorytopic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.main.MallTests;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 分类榜单页（下拉刷新分页列表）：第一页来自替身服务器，翻到没有下一页时在末尾列出其他分类；没有商品的分类直接列出其他分类
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryTopicRankingActivityTest {

    @Before
    public void setUp() {
        MallTests.startServer();
    }

    @Test
    public void listsTheCategorysProductsThenEndsWithTheOtherCategories() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/mall_main/CategoryTopicRankingActivity")
                .withString("categoryDto", "{\"categoryId\":\"1\",\"categoryName\":\"女装\"}").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        CategoryTopicRankingActivity activity = Robolectric.buildActivity(CategoryTopicRankingActivity.class, intent).setup().get();
        // refreshRecyclerView is read as a field of the activity, and its adapter is cast to the
        // page's own adapter type.
        CategoryTopicRankingAdapter adapter = (CategoryTopicRankingAdapter) activity.refreshRecyclerView.getRecyclerView().getAdapter();

        MallTests.waitFor(() -> adapter.getData().size() > 0);
        // Exactly four rows on the first page; a short page is what lets the later page-2 request
        // come back empty.
        assertEquals(4, adapter.getData().size());

        // Laying the list out binds its load-more row, which asks for page 2: it is empty, so the
        // list ends and the other categories are appended as its footer.
        MallTests.waitFor(() -> {
            // The text walk runs on every poll but its result is ignored; only the footer count
            // ends the wait.
            MallTests.texts(activity.getWindow().getDecorView());
            return adapter.getFooterLayoutCount() > 0;
        });
        String shown = MallTests.texts(activity.getWindow().getDecorView());
        // The whole shown text is the failure message, so a missing category name shows what was
        // on screen.
        assertTrue(shown, shown.contains("食品"));
    }

    @Test
    public void aCategoryWithNoGoodsListsTheOtherCategoriesAtOnce() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/mall_main/CategoryTopicRankingActivity")
                .withString("categoryDto", "{\"categoryId\":\"99\",\"categoryName\":\"其他\"}").navigation(app);
        CategoryTopicRankingActivity activity = Robolectric.buildActivity(CategoryTopicRankingActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        CategoryTopicRankingAdapter adapter = (CategoryTopicRankingAdapter) activity.refreshRecyclerView.getRecyclerView().getAdapter();
        // With no goods the footer appears without any load-more step, and the next line checks
        // that the data list stays empty.
        MallTests.waitFor(() -> adapter.getFooterLayoutCount() > 0);
        assertEquals(0, adapter.getData().size());
        String shown = MallTests.texts(activity.getWindow().getDecorView());
        assertTrue(shown, shown.contains("女装"));
    }
}
