package com.obraren.vipgift.main.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.net.TestNetProperties;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.category.CategoryFragment;
import com.obraren.vipgift.main.collectCenter.CollectCenterFragment;
import com.obraren.vipgift.main.home.adapter.HomeRecycleAdapter;
import com.obraren.vipgift.main.legendary.LegendaryCouponFragment;
import com.obraren.vipgift.main.mall.ProductDetailActivity;
import com.obraren.vipgift.main.mine.MineFragment;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandinServer;

/**
 * The mall main screen opened by its route on the stand-in server: its tabs come from funid
 * 30000, each tab gets its page, the home tab's feed draws the page's modules (funid 30001) and a
 * tap on a product opens its detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class MallMainActivityTest {

    private StandinServer server;
    private Application app;

    @Before
    public void pointTheMallAtTheServer() {
        server = new StandinServer();
        String base = server.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DebugConfig.setDebug(true);
        TestNetProperties.getInstance().setTestHost(base);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void routeOpensTabsFromServerAndFeedTapOpensProductDetail() {
        ARouter.getInstance().build("/mall_main/main/MainActivity").navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

        ViewGroup tabLayout = activity.findViewById(R.id.main_tablayout);
        waitUntil(() -> tabLayout.getChildCount() > 0);
        String[] names = {"首页", "分类", "收藏", "我的"};
        assertEquals(names.length, tabLayout.getChildCount());
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], ((TextView) tabLayout.getChildAt(i).findViewById(R.id.tv_tab_name)).getText().toString());
        }

        ViewPager pager = activity.findViewById(R.id.main_fragment_container);
        MainSectionsPagerAdapter2 adapter = (MainSectionsPagerAdapter2) pager.getAdapter();
        waitUntil(() -> adapter.getFragmentByPosition(names.length - 1) != null);
        Class<?>[] pages = {LegendaryCouponFragment.class, CategoryFragment.class, CollectCenterFragment.class, MineFragment.class};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], adapter.getFragmentByPosition(i).getClass());
        }

        LegendaryCouponFragment home = (LegendaryCouponFragment) adapter.getFragmentByPosition(0);
        waitUntil(() -> home.mAdapter != null && home.mAdapter.getModuleNum() > 0);
        HomeRecycleAdapter feed = home.mAdapter;
        assertEquals(8, feed.getItemViewType(0));
        assertEquals(25, feed.getItemViewType(1));

        RecyclerView list = home.mRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder goods = list.findViewHolderForAdapterPosition(0);
        assertNotNull(goods);
        View product = goods.itemView.findViewById(R.id.list_item);
        ((ViewGroup) product).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertNotNull("a product tap starts a page", detail);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("shopParams").contains("\"2001\""));
    }

    static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
