package com.obraren.vipgift.main.financing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.vipgift.business.view.QuanWebView;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * H5 标签（2000）：页面地址带上产品、平台、设备参数后载入网页容器
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultFragmentTest {

    @Test
    public void theFinanceTabLoadsItsUrlWithTheProductAndPlatform() {
        MallTests.startServer();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DefaultFragment fragment = new DefaultFragment();
        Bundle args = new Bundle();
        args.putString("url", "https://h5.vipgift.example/finance?from=tab");
        args.putString("title", "理财");
        args.putInt("key_tab_value", 2000);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        WebView webView = ((QuanWebView) fragment.getView().findViewById(R.id.finance_webview)).getWebView();
        MallTests.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://h5.vipgift.example/finance?from=tab&prd_id=10001&platform=android"));
    }
}
