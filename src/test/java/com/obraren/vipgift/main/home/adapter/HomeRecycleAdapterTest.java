/*
 * Builds HomeRecycleAdapter from literal JSON, parsed by fastjson into HomeDataBean, and checks
 * the row count and the view type at each position. Two tests host the adapter in a RecyclerView
 * inside a Robolectric activity, one to read a bound price text and one to read the route a tapped
 * flow row starts. Each hosted test destroys its activity at the end.
 */
package com.obraren.vipgift.main.home.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.bean.HomeDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The feed's rows from a page as the server sends it: one row per module (its type), a flow title
 * row (hidden when untitled), the flow items by their advShowType, two to a row for type 6, and
 * the footer once loading is shown. A bug-price slot shows the coupon price less the presale
 * reduction; a tapped flow item opens its action with its place added to the list order it carries.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeRecycleAdapterTest {

    private static HomeRecycleAdapter adapterFor(String json) {
        HomeRecycleAdapter adapter = new HomeRecycleAdapter();
        adapter.setData(JSON.parseObject(json, HomeDataBean.class));
        return adapter;
    }

    @Test
    public void modulesThenFlowRowsByShowType() {
        HomeRecycleAdapter adapter = adapterFor("{\"moduleList\":[{\"type\":0},{\"type\":8}],"
                + "\"infoFlowList\":{\"title\":\"为你推荐\",\"items\":[{\"advShowType\":1},{\"advShowType\":3},"
                + "{\"advShowType\":5},{\"advShowType\":5,\"adData\":true}]}}");
        // Two module rows, one flow title row and one row per flow item give 2 + 1 + 4 = 7; there
        // is no footer yet, because no load state has been set.
        assertEquals(2 + 1 + 4, adapter.getItemCount());
        // Module rows keep their own types (0, 8) and the titled header is 100. advShowType 1, 3
        // and 5 map to 101, 103 and 105, but the same showType 5 with adData true maps to 108.
        int[] types = {0, 8, 100, 101, 103, 105, 108};
        for (int i = 0; i < types.length; i++) {
            assertEquals("row " + i, types[i], adapter.getItemViewType(i));
        }
        // Setting a load state appends one footer row, type 104, after the last flow row.
        adapter.setLoadState(HomeRecycleAdapter.LOAD_STATE_NORMAL);
        assertEquals(8, adapter.getItemCount());
        assertEquals(104, adapter.getItemViewType(7));
    }

    @Test
    public void twoColumnFlowHalvesRowsAndUntitledFlowHidesItsTitle() {
        HomeRecycleAdapter adapter = adapterFor("{\"moduleList\":[{\"type\":25}],\"infoFlowList\":{\"items\":["
                + "{\"advShowType\":6},{\"advShowType\":6},{\"advShowType\":6},{\"advShowType\":6},{\"advShowType\":6}]}}");
        // Five two-column items pair up into ceil(5 / 2) = 3 rows, the last holding one item, and
        // the untitled title row still takes a position.
        assertEquals(1 + 1 + 3, adapter.getItemCount());
        // Without a title, the header slot at position 1 becomes type 107, the hidden form,
        // instead of 100.
        assertEquals(107, adapter.getItemViewType(1));
        assertEquals(HomeRecycleAdapter.VIEW_TYPE_FLOW_GOODS_TWO, adapter.getItemViewType(2));
    }

    @Test
    public void bugPriceSlotShowsTheCouponPriceLessThePresaleReduction() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        RecyclerView feed = shown(controller, "{\"moduleList\":[{\"type\":50,\"productInfoList\":[{\"sourceId\":\"2001\","
                + "\"couponFinalPrice\":19.9,\"presaleDeposit\":5,\"presaleDiscountFee\":0.3}]}]}");
        MallTests.waitFor(() -> feed.getChildCount() > 0);
        // 19.9 less the presaleDiscountFee 0.3 gives 19.6. The presaleDeposit of 5 must not enter
        // the price.
        assertEquals("19.6", ((TextView) feed.getChildAt(0).findViewById(R.id.tv_price_1)).getText().toString());
        controller.pause().stop().destroy();
    }

    @Test
    public void flowItemKeepsItsQueryAndAddsItsPlaceToTheListOrder() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // With no moduleList, position 0 is the flow's hidden title row and the single item sits
        // at position 1, so the test waits for two children.
        RecyclerView feed = shown(controller, "{\"infoFlowList\":{\"items\":[{\"advShowType\":1,\"position\":5,\"action\":"
                + "\"vipgift://com.obraren.vipgift/mall_main/legendary/LegendarySecondActivity?tabId=2001&souceListOrder=2\"}]}}");
        MallTests.waitFor(() -> feed.getChildCount() > 1);
        feed.getChildAt(1).performClick();
        String route = Uri.decode(shadowOf(app).getNextStartedActivity().toUri(0));
        // The item's position 5 is appended to the carried souceListOrder, turning 2 into 2,5.
        // tabId stays in place, and the trailing & requires further parameters after it.
        assertTrue(route, route.contains("LegendarySecondActivity?tabId=2001&souceListOrder=2,5&"));
        controller.pause().stop().destroy();
    }

    /** The feed of the given answer, shown in the activity. */
    private static RecyclerView shown(ActivityController<AppCompatActivity> controller, String json) {
        RecyclerView feed = new RecyclerView(controller.get());
        feed.setLayoutManager(new LinearLayoutManager(controller.get()));
        feed.setAdapter(adapterFor(json));
        controller.get().setContentView(feed);
        return feed;
    }
}
