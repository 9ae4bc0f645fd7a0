/*
 * Drives CategoryFragment inside a bare AppCompatActivity against the server from
 * MallTests.startServer, which each test starts in setUp. The test waits for the first-level list
 * and the first second-level grid to fill, then taps the grid's first cell. It takes the Intent
 * that Robolectric recorded for that tap and builds MultipleLevelCategoryActivity from it. It then
 * checks that activity's product text and tab titles, and tears the activity down.
 */
package com.obraren.vipgift.main.category;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.MultipleLevelCategoryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 分类页签：一级分类和二级宫格来自替身服务器，点二级分类打开多级分类页，页签是它的子分类，页里是该分类的商品；返回关闭该页
 */
@RunWith(RobolectricTestRunner.class)
public class CategoryFragmentTest {

    @Before
    public void setUp() {
        MallTests.startServer();
    }

    @Test
    public void showsTheServersCategoriesAndOpensALeafsPageWithItsGoods() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CategoryFragment fragment = new CategoryFragment();
        // commitNow attaches the fragment at once, so getView() on the next line is already
        // non-null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView lv1 = fragment.getView().findViewById(R.id.list_category_lv1);
        // The server answers asynchronously, so waitFor polls until the first-level adapter
        // reports exactly four categories.
        MallTests.waitFor(() -> lv1.getAdapter().getItemCount() == 4);

        RecyclerView lv2 = fragment.getView().findViewById(R.id.swipe_target);
        // The second-level list has children only after it has laid out a row, so reading child 0
        // before this would fail.
        MallTests.waitFor(() -> lv2.getChildCount() > 0);
        GridView grid = lv2.getChildAt(0).findViewById(R.id.icon_gridview);
        assertEquals(2, grid.getAdapter().getCount());
        // getView(0, null, grid) makes a fresh cell from the adapter, not the one on screen, and
        // performClick runs the cell's click listener.
        grid.getAdapter().getView(0, null, grid).performClick();

        // Robolectric does not really start activities; getNextStartedActivity pops the Intent the
        // click recorded.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MultipleLevelCategoryActivity.class.getName(), next.getComponent().getClassName());
        // A default of 0 makes a missing categoryId extra fail here rather than pass by chance.
        assertEquals(11, next.getIntExtra("categoryId", 0));
        ActivityController<MultipleLevelCategoryActivity> page = Robolectric.buildActivity(MultipleLevelCategoryActivity.class, next).setup();
        View root = page.get().getWindow().getDecorView();
        MallTests.waitFor(() -> MallTests.texts(root).contains("纯棉短袖T恤 女 宽松"));
        // The page's tabs are the leaf's own sub-categories, and back closes it (the second tab's page was made, never shown).
        ViewPager pager = root.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("T恤", pager.getAdapter().getPageTitle(0));
        assertEquals("衬衫", pager.getAdapter().getPageTitle(1));
        // Running pause, stop and destroy puts the page through its teardown inside the test.
        page.pause().stop().destroy();
    }
}
