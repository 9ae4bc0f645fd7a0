/*
 * Opens ClassifyPageActivity through a RouteNavigator link that carries classifyId and title. It
 * waits for a known product in the swipe_target list, then taps the price tab twice. After each
 * tap, the helper first finds which of four known titles comes earliest in the list's text, and
 * the test checks that it flips from the ascending to the descending result.
 */
package com.obraren.vipgift.main.classify;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;

import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.view.ClassifyTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 分类商品页（首页图标的路由）：列出该分类的商品；点“价格”按券后价升序，再点一次改为降序
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyPageActivityTest {

    @Test
    public void theCategorysGoodsSortByPriceUpThenDownOnASecondTap() {
        MallTests.startServer();
        Application app = RuntimeEnvironment.getApplication();
        RouteNavigator.navigation("vipgift://com.obraren.vipgift/mall_main/classify/ClassifyPageActivity?classifyId=1&title=女装", app);
        ActivityController<ClassifyPageActivity> controller = Robolectric.buildActivity(ClassifyPageActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        ClassifyPageActivity page = controller.get();
        View list = page.findViewById(R.id.swipe_target);
        MallTests.waitFor(() -> MallTests.texts(list).contains("纯棉短袖T恤 女 宽松"));

        ClassifyTabLayout tabs = page.findViewById(R.id.tmp_tab_layout);
        // Child 1 of the tab layout is tapped; the first tap waits for the cheapest product to
        // lead the list.
        tabs.getChildAt(1).performClick();
        MallTests.waitFor(() -> first(list).equals("印花T恤 女 短款"));
        // A second tap on the same tab reverses the order, so a different title must lead.
        tabs.getChildAt(1).performClick();
        MallTests.waitFor(() -> first(list).equals("碎花连衣裙 夏季"));
        controller.pause().stop().destroy();
    }

    /** Which of the category's goods the list shows first. */
    private static String first(View list) {
        // Of the four titles, the one found at the lowest index in the joined text wins; e.g. if
        // the text has 印花T恤 at 5 and 纯棉 at 40, 印花T恤 is returned.
        String texts = MallTests.texts(list);
        String first = "";
        for (String title : new String[]{"纯棉短袖T恤 女 宽松", "条纹衬衫 女 长袖", "碎花连衣裙 夏季", "印花T恤 女 短款"}) {
            int at = texts.indexOf(title);
            // An empty first means no title has matched yet; titles not shown (index -1) are
            // skipped.
            if (at >= 0 && (first.isEmpty() || at < texts.indexOf(first))) {
                first = title;
            }
        }
        // Returns "" when no title is shown yet, so the callers' equals checks keep polling.
        return first;
    }
}
