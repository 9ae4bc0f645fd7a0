package com.obraren.vipgift.main.financing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.vipgift.business.view.QuanWebView;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/**
 * 商城的 H5 标签页：选中后加载网页；网页经脚本接口发起支付宝支付，结果（替身：取消）回给网页
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultFragmentTest {

    @Before
    public void setUp() {
        MallTests.startServer();
    }

    @Test
    public void selectedTabLoadsItsPageAndAnswersThePagesAlipayRequest() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DefaultFragment fragment = new DefaultFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", "http://h5.example/finance");
        arguments.putString("title", "理财");
        arguments.putInt("key_tab_value", 2001);
        fragment.setArguments(arguments);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.onSelected();

        WebView webView = ((QuanWebView) fragment.getView().findViewById(R.id.finance_webview)).getWebView();
        assertEquals("http://h5.example/finance", shadowOf(webView).getLastLoadedUrl());

        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        call.invoke(bridge, "payByAlipay", "{\"orderInfo\":\"order=1\"}");
        MallTests.waitFor(() -> "onAppPayResult(1)".equals(shadowOf(webView).getLastEvaluatedJavascript()));
    }
}
