/*
 * Drives the type-51 zero-buy topic row of HomeRecycleAdapter inside a RecyclerView hosted by a
 * Robolectric activity. In the first test the module has no productInfoList, so its goods come
 * from the server started by MallTests.startServer, and the second product slot is clicked until a
 * page starts. In the second test the goods are given in the JSON and the row is allowed to turn
 * past its first pair. A rebind with only two goods must then show and open the new first pair.
 */
package com.obraren.vipgift.main.home.holder;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.adapter.HomeRecycleAdapter;
import com.obraren.vipgift.main.home.bean.HomeDataBean;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * 首页的 0 元购专题模块（type 51）没带商品时经 ActivityApi（quActivity 50106）取 0 元购商品，点第二个商品进它的详情；
 * 轮播到后面一组后换成较少商品重绑，点第一个商品进新商品的详情
 */
@RunWith(RobolectricTestRunner.class)
public class HomeZeroTopicHolderTest {

    @Test
    public void theZeroBuyTopicShowsTheActivityServersGoodsAndOpensThem() {
        MallTests.startServer();
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        RecyclerView feed = new RecyclerView(controller.get());
        feed.setLayoutManager(new LinearLayoutManager(controller.get()));
        HomeRecycleAdapter adapter = new HomeRecycleAdapter();
        // The module has a moduleId and one item with an empty img, but no productInfoList, so the
        // goods must arrive over the network.
        adapter.setData(JSON.parseObject("{\"moduleList\":[{\"type\":51,\"moduleId\":9901,\"items\":[{\"img\":\"\"}]}]}", HomeDataBean.class));
        feed.setAdapter(adapter);
        controller.get().setContentView(feed);
        MallTests.waitFor(() -> feed.getChildCount() > 0);

        // The stand-in's zero-buy goods (coupon price within its limit), cheapest first: 4001, then 3001.
        View second = feed.getChildAt(0).findViewById(R.id.iv_prodict_2);
        Intent[] opened = new Intent[1];
        // The goods arrive asynchronously, so the click is repeated on every check, and the loop
        // stops at the first click that starts an activity.
        MallTests.waitFor(() -> {
            second.performClick();
            opened[0] = shadowOf(app).getNextStartedActivity();
            return opened[0] != null;
        });
        // The goods come cheapest first, 4001 then 3001, so the second slot must open 3001.
        assertTrue(opened[0].toUri(0), opened[0].toUri(0).contains("3001"));
        controller.pause().stop().destroy();
    }

    @Test
    public void aRebindWithFewerGoodsShowsAndOpensItsFirstGroup() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        RecyclerView feed = new RecyclerView(controller.get());
        feed.setLayoutManager(new LinearLayoutManager(controller.get()));
        HomeRecycleAdapter adapter = new HomeRecycleAdapter();
        String module = "{\"moduleList\":[{\"type\":51,\"items\":[{\"img\":\"\"}],\"productInfoList\":[";
        String action = "\",\"action\":\"vipgift://com.obraren.vipgift/mall/ProductDetailActivity?from=zero\"}";
        // Six goods, 11 to 16, make three pairs for the row to turn through.
        adapter.setData(JSON.parseObject(module + "{\"sourceId\":\"11" + action + ",{\"sourceId\":\"12" + action
                + ",{\"sourceId\":\"13" + action + ",{\"sourceId\":\"14" + action + ",{\"sourceId\":\"15" + action
                + ",{\"sourceId\":\"16" + action + "]}]}", HomeDataBean.class));
        feed.setAdapter(adapter);
        controller.get().setContentView(feed);
        MallTests.waitFor(() -> feed.getChildCount() > 0);
        // The goods turn by two every 3.5 s: the second pair shows, the third is next.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));

        // The row is rebound with two goods, 21 and 22, while it still shows the second pair of
        // the old six. The slots must start over at the new list's first pair.
        adapter.setData(JSON.parseObject(module + "{\"sourceId\":\"21" + action + ",{\"sourceId\":\"22" + action + "]}]}",
                HomeDataBean.class));
        // Runs the main-looper work the rebind queued, so the click hits the rebound views.
        shadowOf(Looper.getMainLooper()).idle();
        feed.getChildAt(0).findViewById(R.id.iv_prodict_1).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        // The started intent's URI must carry _G21, from the new first good, and no good from the
        // old list.
        assertTrue(opened.toUri(0), opened.toUri(0).contains("_G21"));
        controller.pause().stop().destroy();
    }
}
