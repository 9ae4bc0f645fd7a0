/*
 * Opens MultipleLevelCategoryActivity from a vipgift link built with a categoryId, using the open
 * helper, which starts the server, navigates and builds the activity from the recorded Intent. One
 * case clears the static account preference first, so the page runs with none made. It then checks
 * the shown goods and the sub-category tab titles. The other case uses an id the server does not
 * hold and expects the error view with an empty pager.
 */
package com.obraren.vipgift.main.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * 多级分类页从链接打开（进程里的第一个页面）：页签是该分类的子分类，列出商品；没有这个分类时显示错误页
 */
@RunWith(RobolectricTestRunner.class)
public class MultipleLevelCategoryActivityTest {

    /**
     * Each call starts the server before navigating, so a test needs no separate setup step.
     */
    private static ActivityController<MultipleLevelCategoryActivity> open(int categoryId) {
        MallTests.startServer();
        Application app = RuntimeEnvironment.getApplication();
        RouteNavigator.navigation("vipgift://com.obraren.vipgift/mall_main/classify/MultipleLevelCategoryActivity?categoryId=" + categoryId, app);
        return Robolectric.buildActivity(MultipleLevelCategoryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }

    @Test
    public void aLinkAsTheFirstPageShowsTheCategorysSubCategories() {
        // A fresh process: nothing has made the account preference yet.
        ReflectionHelpers.setStaticField(PreferenceUtils.class, "sAccount", null);
        // Category 2's sub-categories become the tabs 零食 and 饮品, and one of its goods must appear
        // in the page text.
        ActivityController<MultipleLevelCategoryActivity> page = open(2);
        View root = page.get().getWindow().getDecorView();
        MallTests.waitFor(() -> MallTests.texts(root).contains("每日坚果 混合装 30包"));
        ViewPager pager = root.findViewById(R.id.view_pager);
        assertEquals("零食", pager.getAdapter().getPageTitle(0));
        assertEquals("饮品", pager.getAdapter().getPageTitle(1));
        page.pause().stop().destroy();
    }

    @Test
    public void aCategoryTheServerDoesNotHoldShowsTheErrorView() {
        ActivityController<MultipleLevelCategoryActivity> page = open(99);
        View error = page.get().findViewById(R.id.error_view);
        // The error view comes up asynchronously after the failed lookup, so its visibility is
        // polled.
        MallTests.waitFor(() -> error.getVisibility() == View.VISIBLE);
        // No pages are made for a category that is not held.
        assertTrue(((ViewPager) page.get().findViewById(R.id.view_pager)).getAdapter().getCount() == 0);
        page.pause().stop().destroy();
    }
}
