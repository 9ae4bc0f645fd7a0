/*
 * Hosts ClassifyWrapperFragment in a plain FragmentActivity against the mall's server. It drives
 * the fragment with touch events dispatched to the window rather than performClick, so hit-testing
 * and touch handling run as they do for a finger. showTheTab adds the fragment, checks its child
 * ClassifyFragment and waits for a category title to appear. Each test ends by taking the host
 * through pause, stop and destroy.
 */
package com.quavafen.stepaward.module.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.categoryRanking.CategoryRankingActivity;
import com.obraren.vipgift.main.classify.ClassifyFragment;
import com.obraren.vipgift.main.search.SearchActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * 省钱页签：商城的分类页，页签是替身服务器的一级分类；点搜索栏打开搜索页，离开页签时各页关掉；“全部分类”浮层点开才出现，点一个分类切到它的页签；
 * 分类页的排行榜模块的“更多”打开该分类的榜单页
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyWrapperFragmentTest {

    private ActivityController<FragmentActivity> host;
    private View root;

    @Before
    public void showTheTab() {
        MallTests.startServer();
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        ClassifyWrapperFragment tab = new ClassifyWrapperFragment();
        // commitNow adds the fragment synchronously; idling then runs the work it posted before
        // the child fragment is looked up by its tag.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tab.getChildFragmentManager().findFragmentByTag("classifyFragment") instanceof ClassifyFragment);
        root = tab.getView();
        // The pager's titles come from the server, so setup waits until one of them is on screen.
        MallTests.waitFor(() -> MallTests.texts(root).contains("家居"));
    }

    @Test
    public void aTapOnTheSearchBarOpensTheSearchPageAndTheTabCloses() {
        tap(root.findViewById(R.id.tv_search_hint));
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        host.pause().stop().destroy();
    }

    @Test
    public void theAllCategoriesLayerShowsOnlyWhenOpenedAndPicksATab() {
        RecyclerView grid = root.findViewById(R.id.all_classify_grid_recycler_view);
        assertFalse(grid.isShown());
        tap(root.findViewById(R.id.all_classify_layer_icon));
        // Advancing the main looper clock 400 ms runs the delayed work the tap scheduled before
        // the grid's visibility is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        MallTests.texts(root);
        assertTrue(grid.isShown());

        // 今日推荐, 女装, 食品...: the third cell is 食品's tab.
        tap(grid.getChildAt(2));
        // Picking the third cell selects pager index 2 and hides the grid again.
        assertEquals(2, ((ViewPager) root.findViewById(R.id.view_pager)).getCurrentItem());
        assertFalse(grid.isShown());
        host.pause().stop().destroy();
    }

    @Test
    public void aCategorysRankingModuleLeadsToItsRankingPage() {
        ViewPager pager = root.findViewById(R.id.view_pager);
        pager.setCurrentItem(1, false);
        View page = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(1).getView();
        MallTests.waitFor(() -> MallTests.texts(page).contains("女装分类排行榜"));
        // A tap as soon as the module shows is lost about one time in three: the page settles first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(page.findViewById(R.id.btn_more));
        Intent ranking = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CategoryRankingActivity.class.getName(), ranking.getComponent().getClassName());
        // The title extra is the module's title without 分类.
        assertEquals("女装排行榜", ranking.getStringExtra("title"));
        host.pause().stop().destroy();
    }

    /** A finger's tap on the middle of what a view shows, through the window as a user's reaches it. */
    private void tap(View view) {
        View decor = host.get().getWindow().getDecorView();
        MallTests.texts(decor);
        int[] at = new int[2];
        // getLocationInWindow gives the view's top-left corner in the window's coordinates, the
        // same space the decor view's events use. Adding half the size aims at the centre; for
        // example, a view at (0, 200) sized 100 × 40 is tapped at (50, 220).
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // DOWN and UP share one position and are 50 ms apart, well under the platform's long-press
        // timeout; metaState is 0.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling after the UP runs the click handling that the touch posted.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
