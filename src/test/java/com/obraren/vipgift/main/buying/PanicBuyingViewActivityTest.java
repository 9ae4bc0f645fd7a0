package com.obraren.vipgift.main.buying;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.MallTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * 秒杀页从路由打开：场次页签来自替身服务器，当前场次的列表有商品
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PanicBuyingViewActivityTest {

    @Before
    public void setUp() throws Exception {
        MallTestSupport.setUp();
    }

    @Test
    public void opensFromItsRouteWithTheServersSessionsAndTheirGoods() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/mall_main/buying/PanicBuyingActivity").withInt("tabId", 1).withString("title", "限时秒杀")
                .navigation(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        PanicBuyingViewActivity activity = Robolectric.buildActivity(PanicBuyingViewActivity.class, opened).setup().get();

        ViewPager pager = activity.findViewById(R.id.view_pager);
        MallTestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);
        assertEquals(MallTestSupport.SERVER_FLASH_SESSIONS, pager.getAdapter().getCount());

        MallTestSupport.waitFor(() -> {
            RecyclerView list = pager.findViewById(R.id.recycler_view);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
        RecyclerView list = pager.findViewById(R.id.recycler_view);
        assertTrue(list.getAdapter().getItemCount() > 1);
    }
}
