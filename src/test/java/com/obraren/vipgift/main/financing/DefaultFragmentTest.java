/*
 * Hosts DefaultFragment in a bare AppCompatActivity with a url, a title and a tab id, then reads
 * the WebView inside its QuanWebView. The tests act through Robolectric's WebView shadow: the last
 * loaded URL, the last evaluated script, and the "_dsbridge" JavaScript interface, whose call
 * method is invoked by reflection as the page's script would. One case sets the launch-count
 * preference and CoverLayerManager's visibility flags, opens tab 2002 twice and compares the
 * title-bar icon and pop-up each time. It restores those flags in finally. Another logs in through
 * SMS against the server and expects the page to be reloaded.
 */
package com.obraren.vipgift.main.financing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.view.QuanWebView;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.main.CoverLayerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;

import standin.server.StandinServer;

/**
 * H5 标签（2000）：页面地址带上产品、平台、设备参数后载入网页容器；网页经脚本接口发起支付宝支付，结果回给网页；
 * 标签的浮层数据（30001 的 type 17、16 模块）给出标题栏图标和弹窗，10 分钟内再进来用存下的；网页经脚本接口读标题、接管返回键、要求登录后重新载入
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultFragmentTest {

    @Test
    public void theFinanceTabLoadsItsUrlWithTheProductAndPlatform() {
        WebView webView = openTab(2000, "https://h5.vipgift.example/finance?from=tab");
        String url = shadowOf(webView).getLastLoadedUrl();
        // Only the prefix is checked: the tab's own query is kept, and prd_id and platform follow
        // it, with more parameters possibly after.
        assertTrue(url, url.startsWith("https://h5.vipgift.example/finance?from=tab&prd_id=10001&platform=android"));
    }

    @Test
    public void thePagesAlipayRequestIsAnsweredToThePage() throws Exception {
        WebView webView = openTab(2001, "http://h5.example/finance");
        // What the page's script does: _dsbridge.call("payByAlipay", "{...}"); the Alipay
        // stand-in answers cancelled (PayResultEvent.ResultCode.PAY_CANCEL = 1).
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        // The bridge's class is found at runtime; setAccessible lets invoke work even if that
        // class is not public.
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "payByAlipay", "{\"orderInfo\":\"order=1\"}");
        // The cancelled payment result reaches the page as the script onAppPayResult(1), so the
        // last evaluated script is polled for it.
        MallTests.waitFor(() -> "onAppPayResult(1)".equals(shadowOf(webView).getLastEvaluatedJavascript()));
    }

    @Test
    public void theTabsTitleBarIconAndPopUpComeFromItsKeptLayerData() {
        // A returning user (second launch) on the uncovered mall main screen may get a tab's pop-up.
        PreferenceUtils preference = PreferenceUtils.getDefaultSharedPreference(RuntimeEnvironment.getApplication());
        preference.putInt("app_launch_frequency", 2);
        // commitImmediate writes the launch count before the tab reads it.
        preference.commitImmediate();
        CoverLayerManager.getInstance().setVisible(false);
        CoverLayerManager.getInstance().setMainActivityVisible(true);
        try {
            // The stand-in's page 2002 holds layer modules of type 17 (one right-hand title-bar icon) and 16 (a
            // pop-up, shown once). The second visit within 10 minutes is not asked of the server: both come from
            // what the first one kept.
            for (int visit = 1; visit <= 2; visit++) {
                // Each visit builds a new host activity and fragment, so the second visit can only
                // get its layers from what the first kept.
                WebView webView = openTab(2002, "http://h5.example/finance");
                View root = webView.getRootView();
                ArrayList<View> icons = new ArrayList<>();
                MallTests.waitFor(() -> {
                    root.findViewsWithText(icons, "签到有礼", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                    return !icons.isEmpty();
                });
                assertTrue(icons.get(0).isShown() && icons.get(0).hasOnClickListeners());

                // The latest dialog is taken before selecting the tab, so a new pop-up is shown by
                // the dialog differing afterwards.
                Dialog before = ShadowDialog.getLatestDialog();
                ((DefaultFragment) ((AppCompatActivity) webView.getContext()).getSupportFragmentManager().getFragments().get(0)).onSelected();
                Dialog pop = ShadowDialog.getLatestDialog();
                if (visit == 1) {
                    assertTrue(pop != before && pop.isShowing());
                    ArrayList<View> images = new ArrayList<>();
                    pop.getWindow().getDecorView().findViewsWithText(images, "新人福利", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
                    assertEquals(1, images.size());
                    // The first pop-up is dismissed so the second visit starts with no dialog
                    // showing.
                    pop.dismiss();
                } else {
                    // On the second visit no new dialog appears, because the pop-up is shown only
                    // once.
                    assertSame(before, pop);
                }
            }
        } finally {
            // The singleton's flags are restored even on failure, so later tests see the default
            // cover state.
            CoverLayerManager.getInstance().setVisible(true);
            CoverLayerManager.getInstance().setMainActivityVisible(false);
        }
    }

    @Test
    public void thePageReadsTheTitleTakesOverBackAndAsksForAReloadAfterLogin() throws Exception {
        WebView webView = openTab(2001, "http://h5.example/finance");
        // The fragment is the only one added to this host, so index 0 finds it.
        DefaultFragment tab = (DefaultFragment) ((AppCompatActivity) webView.getContext()).getSupportFragmentManager().getFragments().get(0);
        // The page reads back the title passed in the tab's arguments.
        assertEquals("理财", call(webView, "getWebviewTitle", "{}"));

        call(webView, "enableOnBackPressed", "{\"isEnable\":true}");
        // Polls until onBackPressed returns true, meaning the fragment now hands back presses to
        // the page.
        MallTests.waitFor(tab::onBackPressed);
        MallTests.waitFor(() -> "onBackPressed()".equals(shadowOf(webView).getLastEvaluatedJavascript()));

        call(webView, "enableReloadWhenLogin", "{\"isEnable\":true}");
        // Loading about:blank changes the last loaded URL, so the check below can pass only if
        // login reloads the tab's page.
        webView.loadUrl("about:blank");
        StandinServer server = MallTests.startServer();
        AccountModel account = AccountModel.getInstance(RuntimeEnvironment.getApplication());
        // The SMS code is requested, then read from the server once it holds one, and used to log
        // in.
        account.getScodeFromNet("13600000041");
        MallTests.waitFor(() -> server.mallSmsCode("13600000041") != null);
        account.loginByPhone("13600000041", server.mallSmsCode("13600000041"));
        MallTests.waitFor(() -> "http://h5.example/finance".equals(shadowOf(webView).getLastLoadedUrl()));
        // Logging out keeps the account from affecting other tests.
        account.clearLogin();
    }

    /** What the page's script does: _dsbridge.call(method, "{...}"). */
    private static Object call(WebView webView, String method, String args) throws Exception {
        // Returns whatever the bridge's call method returns, e.g. the title string for
        // getWebviewTitle.
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        return call.invoke(bridge, method, args);
    }

    private static WebView openTab(int tabId, String url) {
        MallTests.startServer();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DefaultFragment fragment = new DefaultFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", "理财");
        args.putInt("key_tab_value", tabId);
        fragment.setArguments(args);
        // commitNow makes the fragment's view exist before the WebView is looked up.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        WebView webView = ((QuanWebView) fragment.getView().findViewById(R.id.finance_webview)).getWebView();
        // Returns only once the tab has loaded its first URL, so callers can read it or call the
        // bridge straight away.
        MallTests.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return webView;
    }
}
