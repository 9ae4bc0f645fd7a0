/*
 * Routes to ProductJumpPddAppActivity for product 6001 and waits until the page finishes itself.
 * By then it has started an ACTION_VIEW intent whose data is a pinduoduo scheme link built from
 * that goods id. The test reads that intent as the next started activity after the one the route
 * queued.
 */
package com.obraren.vipgift.main.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.main.MallTests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * 拼多多商品从路由打开：飞机动画后向服务器要跳转地址，非 http 的链接交给拼多多 App 打开，本页关闭
 */
@RunWith(RobolectricTestRunner.class)
public class ProductJumpPddAppActivityTest {

    @Test
    public void opensThePinduoduoAppWithTheProductsLink() {
        MallTests.startServer();
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/mall/ProductJumpPddAppActivity").withString("shopParams", "{\"id\":\"6001\"}")
                .withString("pathId", "T1000").navigation(app);
        // Building the page takes the route's queued intent, so the next getNextStartedActivity
        // returns the page's own launch.
        ProductJumpPddAppActivity page = Robolectric.buildActivity(ProductJumpPddAppActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        // Finishing is the signal that the page has fetched the link and handed it off, so the
        // intent is ready to read.
        MallTests.waitFor(page::isFinishing);
        Intent pdd = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, pdd.getAction());
        assertEquals("pinduoduo://com.xunmeng.pinduoduo/goods.html?goods_id=6001", pdd.getDataString());
        assertTrue(page.isFinishing());
    }
}
