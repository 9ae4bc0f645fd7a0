package com.obraren.vipgift.main.mall.self;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 自营商详从路由打开、显示替身服务器的自营商品；未登录时点购买先去登录
 */
@RunWith(RobolectricTestRunner.class)
public class SelfProductDetailActivityTest {

    @Test
    public void opensFromItsRouteAndAsksALoggedOutBuyerToLogIn() {
        MallTests.startServer();
        AccountModel.getInstance(RuntimeEnvironment.getApplication()).clearLogin();
        ARouter.getInstance().build("/mall/SelfProductDetailActivity").withString("shopParams", "{\"id\":\"5001\"}")
                .navigation(RuntimeEnvironment.getApplication());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SelfProductDetailActivity page = Robolectric.buildActivity(SelfProductDetailActivity.class, opened).setup().get();
        View root = page.getWindow().getDecorView();
        MallTests.waitFor(() -> findText(root, "自营 保温杯 316不锈钢"));

        page.findViewById(R.id.buy_btn).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith("LoginActivity"));
    }

    private static boolean findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
