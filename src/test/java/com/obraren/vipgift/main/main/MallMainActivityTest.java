/*
 * Opens the mall main screen through its route and checks the tab bar labels, the fragment class
 * behind each pager position, the home feed's module types and a product tap. A second test logs a
 * user in and takes a newcomer red envelope, then drives the sex dialog and the authorisation
 * button until the surprise red-packet dialog appears. A third checks that a tabValue link selects
 * the collect tab both on a fresh start and through a new Intent on an open screen. The server
 * handle lives in a field so each test can use it and stopServer can stop it afterwards.
 */
package com.obraren.vipgift.main.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.activity.ActivityApi;
import com.obraren.vipgift.main.category.CategoryFragment;
import com.obraren.vipgift.main.collectCenter.CollectCenterFragment;
import com.obraren.vipgift.main.home.adapter.HomeRecycleAdapter;
import com.obraren.vipgift.main.legendary.LegendaryCouponFragment;
import com.obraren.vipgift.main.mall.ProductDetailActivity;
import com.obraren.vipgift.main.mine.MineFragment;
import com.obraren.vipgift.main.mycarts.ShoppingCartFragment;
import com.obraren.vipgift.main.personal.SelectSexDialog;
import com.obraren.vipgift.main.red.SurpriseRedDailyDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandinServer;

/**
 * The mall main screen opened by its route on the stand-in server: its tabs come from funid
 * 30000, each tab gets its page, the home tab's feed draws the page's modules (funid 30001) and a
 * tap on a product opens its detail page. A logged-in user holding a red packet gets the surprise red-packet pop once
 * the sex choice has been shown.
 */
@RunWith(RobolectricTestRunner.class)
public class MallMainActivityTest {

    /**
     * Set before each test and stopped after it. The login test also passes it to MallTests.logIn.
     */
    private StandinServer server;

    @Before
    public void startServer() {
        server = MallTests.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void routeOpensServerTabsAndFeedTapOpensProductDetail() {
        MainActivity activity = MallTests.open("/mall_main/main/MainActivity", MainActivity.class).get();

        ViewGroup tabLayout = activity.findViewById(R.id.main_tablayout);
        // The tab bar fills only when the server's tabs arrive. The count is asserted right after
        // the first child appears, so all tabs are expected to be added together.
        MallTests.waitFor(() -> tabLayout.getChildCount() > 0);
        String[] names = {"首页", "分类", "收藏", "购物车", "我的"};
        assertEquals(names.length, tabLayout.getChildCount());
        for (int i = 0; i < names.length; i++) {
            // Each tab's label is read from its tv_tab_name child, in bar order.
            assertEquals(names[i], ((TextView) tabLayout.getChildAt(i).findViewById(R.id.tv_tab_name)).getText().toString());
        }
        ViewPager pager = activity.findViewById(R.id.main_fragment_container);
        MainSectionsPagerAdapter2 pages = (MainSectionsPagerAdapter2) pager.getAdapter();
        Class<?>[] types = {LegendaryCouponFragment.class, CategoryFragment.class, CollectCenterFragment.class,
                ShoppingCartFragment.class, MineFragment.class};
        for (int i = 0; i < types.length; i++) {
            // Compares exact classes, so a subclass at a position would fail.
            assertEquals(types[i], pages.getItem(i).getClass());
        }

        LegendaryCouponFragment home = (LegendaryCouponFragment) pages.getItem(0);
        MallTests.waitFor(() -> home.mAdapter != null && home.mAdapter.getModuleNum() > 0);
        HomeRecycleAdapter feed = home.mAdapter;
        // Expected item view types for feed positions 0 to 6, in order.
        int[] modules = {0, 3, 5, 8, 47, 25, 40};
        for (int i = 0; i < modules.length; i++) {
            assertEquals(modules[i], feed.getItemViewType(i));
        }

        RecyclerView list = home.mRecyclerView;
        // RecyclerView only creates holders for positions it has laid out. An explicit measure and
        // layout at a fixed 1080×6000 makes it bind enough rows for position 3 (type 8 in modules)
        // to have a holder; at a smaller height findViewHolderForAdapterPosition could return
        // null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder goods = list.findViewHolderForAdapterPosition(3);
        assertNotNull(goods);
        ViewGroup products = goods.itemView.findViewById(R.id.list_item);
        products.getChildAt(0).performClick();
        // Runs whatever the click posted to the main looper before the started Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a product tap starts a page", detail);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void aLoggedInUserHoldingARedPacketGetsTheSurprisePopAfterTheSexChoice() throws Exception {
        // Taken before login so clearLogin can reset the shared account at the end of the test.
        AccountModel account = AccountModel.getInstance(RuntimeEnvironment.getApplication());
        MallTests.logIn(server, "13600000077");
        AtomicBoolean taken = new AtomicBoolean();
        // Success sets taken and an error fails the test at once. The wait below then holds until
        // the callback has run, so the user holds a red packet before the main screen opens.
        new ActivityApi(RuntimeEnvironment.getApplication()).postNewcomerCollarRedEnvelope(response -> taken.set(true), error -> fail(error.toString()));
        MallTests.waitFor(taken::get);
        ActivityController<MainActivity> page = MallTests.open("/mall_main/main/MainActivity", MainActivity.class);
        MainActivity activity = page.get();
        View agree = activity.findViewById(R.id.btn_autho_agree);
        // The authorisation agree button must be showing before the test drives the sex choice and
        // the agree tap.
        MallTests.waitFor(agree::isShown);

        SelectSexDialog sex = new SelectSexDialog(activity);
        sex.forceChoose(true);
        // Per the class comment, the surprise pop comes only once the sex choice has been shown,
        // so this dialog is shown and answered before agree is tapped.
        sex.show();
        sex.findViewById(R.id.tv_female).performClick();
        agree.performClick();
        // The pop is shown asynchronously, so the test polls the latest dialog until it has the
        // surprise dialog's class.
        MallTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SurpriseRedDailyDialog);
        Dialog surprise = ShadowDialog.getLatestDialog();
        assertTrue(surprise.isShowing());
        MallTests.click(surprise.findViewById(R.id.layout_open));
        // not authorised on Taobao: 去授权 asks the Baichuan sign-in, which fails; the pop stays
        MallTests.click(surprise.findViewById(R.id.tip_taobao_autho));
        assertTrue(surprise.isShowing());
        // Destroys the screen and clears the login so later tests start logged out.
        page.pause().stop().destroy();
        account.clearLogin();
    }

    @Test
    public void tabValueLinkOpensTheCollectTabFreshAndOnTheOpenScreen() {
        // Fresh, the server's tabs can come in before the screen's first layout.
        ActivityController<MainActivity> fresh = Robolectric.buildActivity(MainActivity.class, collectLink()).create().start().resume();
        ViewPager freshTabs = tabs(fresh.get());
        // Position 2 is the collect tab, both 收藏 and CollectCenterFragment in the first test.
        fresh.visible();
        assertEquals(2, freshTabs.getCurrentItem());

        ActivityController<MainActivity> open = MallTests.open("/mall_main/main/MainActivity", MainActivity.class);
        ViewPager pager = tabs(open.get());
        // An open screen with no link starts on the home tab at position 0.
        assertEquals(0, pager.getCurrentItem());
        // Delivered to the already-open screen as a new Intent, which must move it to position 2.
        open.newIntent(collectLink());
        assertEquals(2, pager.getCurrentItem());
    }

    /** The pager once the server's tabs are in it. */
    private static ViewPager tabs(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.main_fragment_container);
        // Polls until the server's tabs have given the pager an adapter. The current item is not
        // waited for.
        MallTests.waitFor(() -> pager.getAdapter() != null);
        return pager;
    }

    /** The feed's 我的收藏 link. */
    private static Intent collectLink() {
        Application app = RuntimeEnvironment.getApplication();
        // Under Robolectric the router only records the Intent on the application's shadow. The
        // popped Intent can then both start a fresh screen and be delivered as a new Intent.
        ARouter.getInstance().build(Uri.parse("vipgift://com.obraren.vipgift/mall_main/main/MainActivity?tabValue=2011")).navigation(app);
        return shadowOf(app).getNextStartedActivity();
    }
}
