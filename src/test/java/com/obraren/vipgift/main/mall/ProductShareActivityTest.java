/*
 * Opens ProductShareActivity for product 1001 in two ways: through its ARouter route, and from a
 * MoreOperateLayer's share button with a source title. Both tests wait for the product title from
 * the server. Without WeChat installed, choosing WeChat only raises a toast. After the second test
 * installs com.tencent.mm in the shadow package manager, tapping share shows
 * layout_share_selection, and choosing WeChat hides it once the share has gone through.
 */
package com.obraren.vipgift.main.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.view.MoreOperateLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandinServer;

/**
 * 商品分享从路由打开：分享层显示替身服务器的商品；没装微信时分享到微信给出提示
 */
@RunWith(RobolectricTestRunner.class)
public class ProductShareActivityTest {

    @Test
    public void showsTheProductAndNeedsWechatToShare() {
        MallTests.startServer();
        ARouter.getInstance().build("/mall/ProductShareActivity").withString("productId", "1001")
                .navigation(RuntimeEnvironment.getApplication());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ProductShareActivity page = Robolectric.buildActivity(ProductShareActivity.class, opened).setup().get();
        TextView title = page.findViewById(R.id.tv_share_title);
        // The title comes from the server asynchronously, so it is polled.
        MallTests.waitFor(() -> "纯棉短袖T恤 女 宽松".contentEquals(title.getText()));

        page.findViewById(R.id.tv_share_btn).performClick();
        page.findViewById(R.id.layout_share_wechat).performClick();
        // The toast is checked straight after the click, so the missing-client check happens
        // without waiting on the server.
        assertEquals("微信客户端没有安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMoreLayerOpensTheShareOfItsProductWhichSharesWithTheServersCode() {
        StandinServer server = MallTests.startServer();
        // The layer needs an activity context; a bare Robolectric Activity is enough.
        MoreOperateLayer layer = new MoreOperateLayer(Robolectric.buildActivity(Activity.class).setup().get());
        layer.setSourceTitle("抢购页");
        // Product 1001 given here is the one whose title the share page goes on to show.
        layer.setTabId("0", "1001");
        layer.findViewById(R.id.tv_share).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ProductShareActivity page = Robolectric.buildActivity(ProductShareActivity.class, opened).setup().get();
        TextView title = page.findViewById(R.id.tv_share_title);
        MallTests.waitFor(() -> "纯棉短袖T恤 女 宽松".contentEquals(title.getText()));
        // The share page shows the layer's source title with 来自 in front of it.
        assertEquals("来自抢购页", ((TextView) page.findViewById(R.id.tv_share_source)).getText().toString());

        // With WeChat installed the share takes the product's code from the server, shares and closes the choice.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        page.findViewById(R.id.tv_share_btn).performClick();
        View choice = page.findViewById(R.id.layout_share_selection);
        // With WeChat installed, tapping share shows the choice layout instead of a toast.
        assertEquals(View.VISIBLE, choice.getVisibility());
        page.findViewById(R.id.layout_share_wechat).performClick();
        // The layout is hidden only after the server reply, hence the wait.
        MallTests.waitFor(() -> choice.getVisibility() == View.GONE);
        server.stop();
    }
}
