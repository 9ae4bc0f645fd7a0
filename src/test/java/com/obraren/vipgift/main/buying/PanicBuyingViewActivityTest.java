package com.obraren.vipgift.main.buying;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 秒杀页从路由打开：场次页签来自替身服务器，当前场次的列表有商品
 */
@RunWith(RobolectricTestRunner.class)
public class PanicBuyingViewActivityTest {

    @Before
    public void setUp() {
        MallTests.startServer();
    }

    @Test
    public void opensFromItsRouteWithTheServersSessionsAndTheirGoods() {
        PanicBuyingViewActivity activity = MallTests.open("/mall_main/buying/PanicBuyingActivity", PanicBuyingViewActivity.class).get();

        ViewPager pager = activity.findViewById(R.id.view_pager);
        MallTests.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        // The stand-in server holds three flash-sale sessions for today.
        assertEquals(3, pager.getAdapter().getCount());

        MallTests.waitFor(() -> {
            RecyclerView list = pager.findViewById(R.id.recycler_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
    }
}
