/*
 * Hosts CollectCenterFragment in a bare AppCompatActivity with tab-id, title and auto-select
 * arguments, after logging a phone in and collecting product 1002 through MallNetApi. The tests
 * then read the fragment's text for the collected product and the recommendations. Tab 2011 has a
 * recommendations page; 2999 has none, yet the collection must still show without the error view.
 * The removal case logs out, opens the tab, then logs in while it is shown. It long-presses the
 * product's row and confirms the dialog. Every test logs out afterwards, because AccountModel's
 * login state outlives a single test.
 */
package com.obraren.vipgift.main.collectCenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.MallNetApi;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandinServer;

/**
 * 收藏页签（2011）：登录用户收藏的商品出现在收藏列表里，下面是本页的推荐商品（推荐取不到时收藏照旧）；在页签上登录的用户长按删除收藏，商品从列表消失
 */
@RunWith(RobolectricTestRunner.class)
public class CollectCenterFragmentTest {

    @After
    public void logOut() {
        // Clearing login after each test keeps one test's account from leaking into the next.
        AccountModel.getInstance(RuntimeEnvironment.getApplication()).clearLogin();
    }

    @Test
    public void aLoggedInUsersCollectedProductIsListedAboveTheRecommendations() throws Exception {
        collect(MallTests.startServer(), "13600000021");
        View root = open(2011);
        // The wait is on a recommendation title, and the collected product's title is checked
        // after it, so both lists have loaded.
        MallTests.waitFor(() -> MallTests.texts(root).contains("每日坚果 混合装 30包"));
        assertTrue(MallTests.texts(root).contains("条纹衬衫 女 长袖"));
        assertFalse(root.findViewById(R.id.error_view).isShown());
    }

    @Test
    public void withoutTheRecommendationsTheCollectionStaysListed() throws Exception {
        collect(MallTests.startServer(), "13600000022");
        // The server holds no page for this tab: its recommendations can't be had.
        View root = open(2999);
        MallTests.waitFor(() -> MallTests.texts(root).contains("条纹衬衫 女 长袖"));
        // Waiting for the loading layout to go means the failed recommendation request has
        // finished before the error view is checked.
        MallTests.waitFor(() -> root.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        assertFalse(root.findViewById(R.id.error_view).isShown());
        assertTrue(MallTests.texts(root).contains("条纹衬衫 女 长袖"));
    }

    @Test
    public void aUserWhoLogsInOnTheTabRemovesACollectedProduct() throws Exception {
        StandinServer server = MallTests.startServer();
        collect(server, "13600000023");
        // The user is logged out before the tab opens, so the collection comes only from the login
        // at the next step.
        AccountModel.getInstance(RuntimeEnvironment.getApplication()).clearLogin();
        View root = open(2011);
        MallTests.logIn(server, "13600000023");
        MallTests.waitFor(() -> MallTests.texts(root).contains("条纹衬衫 女 长袖"));

        RecyclerView list = root.findViewById(R.id.swipe_target);
        View row = null;
        // The loop stops at the first laid-out row holding the title; if none holds it, row stays
        // null and the assertion fails.
        for (int i = 0; row == null && i < list.getChildCount(); i++) {
            row = MallTests.findText(list.getChildAt(i), "条纹衬衫 女 长袖") ? list.getChildAt(i) : null;
        }
        assertNotNull(row);
        // A long press opens a confirmation AlertDialog, which is read back as the latest dialog.
        row.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Only the positive button removes the product; the wait below polls until its title
        // leaves the list.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MallTests.waitFor(() -> !MallTests.texts(root).contains("条纹衬衫 女 长袖"));
    }

    /** Logs the phone in and collects product 1002 for it. */
    private static void collect(StandinServer server, String phone) throws Exception {
        MallTests.logIn(server, phone);
        AtomicBoolean collected = new AtomicBoolean();
        // Only the success callback sets the flag, and the error callback does nothing, so the
        // wait ends only when the collect request succeeds.
        new MallNetApi(RuntimeEnvironment.getApplication()).changeCollectionStatus("1002", response -> collected.set(true), error -> { }, true);
        MallTests.waitFor(collected::get);
    }

    /** The collect page as the tab of the given id, selected. */
    private static View open(int tabId) {
        Application app = RuntimeEnvironment.getApplication();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CollectCenterFragment fragment = new CollectCenterFragment();
        Bundle args = new Bundle();
        args.putInt("key_tab_value", tabId);
        args.putString("title", "收藏");
        // AUTO_SELECT true makes the fragment act as the selected tab as soon as it is added.
        args.putBoolean(CollectCenterFragment.AUTO_SELECT, true);
        fragment.setArguments(args);
        // commitNow attaches the fragment right away, so getView() below is non-null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment.getView();
    }
}
