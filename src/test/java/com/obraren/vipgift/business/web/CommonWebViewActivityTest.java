/*
 * Checks the title-bar menu that ActionBarMenuView builds from a JSON config. The first test opens
 * CommonWebViewActivity through its ARouter route with an actionBarConfig extra, finds the menu
 * next to the title, and follows its icons to their routes. The second test calls initMenu twice
 * on a bare bar and reads the overflow popup's rows.
 */
package com.obraren.vipgift.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.R;
import com.obraren.vipgift.business.constants.PagePaths;
import com.obraren.vipgift.business.web.actionbarmenu.view.ActionBarMenuView;
import com.obraren.vipgift.main.MallTests;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    @Test
    public void theTitleBarMenuShowsTheOpeningConfigAndATapOpensTheItemsRoute() {
        Application app = RuntimeEnvironment.getApplication();
        // An android.resource URI to a bundled drawable lets the icons load without a network.
        String icon = "android.resource://" + app.getPackageName() + "/" + R.drawable.business_app_icon;
        // Two entries in action_bar_normal_list, each with a name, an icon and an action made of
        // the vipgift scheme, the package as host, and a page path.
        String config = "{\"action_bar_normal_list\":["
                + "{\"name\":\"设置\",\"icon\":\"" + icon + "\",\"action\":\"vipgift://com.obraren.vipgift" + PagePaths.SETTING_PAGE + "\"},"
                + "{\"name\":\"搜索\",\"icon\":\"" + icon + "\",\"action\":\"vipgift://com.obraren.vipgift" + PagePaths.SEARCH_PAGE + "\"}]}";
        // navigation only records the started intent. buildActivity then gets that intent, so the
        // activity sees the htmlUrl, title and config extras.
        ARouter.getInstance().build(PagePaths.COMMON_CONTENT_WEB).withString("htmlUrl", "http://h5.example/help")
                .withString("title", "帮助").withString("actionBarConfig", config).navigation(app);
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        ArrayList<View> titles = new ArrayList<>();
        // The title view is found by its text "帮助". Its parent is taken as the bar, and the bar's
        // last child as the menu.
        page.getWindow().getDecorView().findViewsWithText(titles, "帮助", View.FIND_VIEWS_WITH_TEXT);
        ViewGroup bar = (ViewGroup) titles.get(0).getParent();
        ViewGroup menu = (ViewGroup) bar.getChildAt(bar.getChildCount() - 1);
        // One child per entry in the normal list.
        assertEquals(2, menu.getChildCount());
        // Both ImageViews must have a drawable before the layout is checked.
        MallTests.waitFor(() -> ((ImageView) menu.getChildAt(0)).getDrawable() != null
                && ((ImageView) menu.getChildAt(1)).getDrawable() != null);
        // laid out at phone size: both icons take room, at the bar's right end
        MallTests.texts(page.getWindow().getDecorView());
        // Both icons have width, and the menu's right edge meets the bar's width.
        assertTrue(menu.getChildAt(0).getWidth() > 0 && menu.getChildAt(1).getWidth() > 0 && menu.getRight() == bar.getWidth());

        // getNextStartedActivity consumes each intent, so each tap is checked against the next one
        // started: index 1 opens search, index 0 opens settings.
        menu.getChildAt(1).performClick();
        assertEquals("com.obraren.vipgift.main.search.SearchActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        menu.getChildAt(0).performClick();
        assertEquals("com.obraren.vipgift.main.setting.SettingActivity",
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondMenuConfigReplacesTheOverflowRows() {
        Activity page = Robolectric.setupActivity(Activity.class);
        LinearLayout bar = new LinearLayout(page);
        page.setContentView(bar);
        ActionBarMenuView menu = new ActionBarMenuView(page);
        // The first config's hide list has one row. The second call's list of two must replace it,
        // not add to it.
        menu.initMenu(bar, "{\"action_bar_hide_info\":{\"action_bar_hide_list\":[{\"name\":\"规则\"}]}}");
        menu.initMenu(bar, "{\"action_bar_hide_info\":{\"action_bar_hide_list\":[{\"name\":\"客服\"},{\"name\":\"反馈\"}]}}");

        // The bar's first child, added by initMenu, opens the overflow popup. texts then lays out
        // the popup's content and collects its shown text.
        bar.getChildAt(0).performClick();
        String rows = MallTests.texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        // rows doubles as the failure message, so a failing assert shows what the popup held.
        assertTrue(rows, rows.contains("客服") && rows.contains("反馈"));
        assertFalse(rows, rows.contains("规则"));
    }
}
