package com.obraren.vipgift.main.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.main.MainSectionsPagerAdapter2;
import com.obraren.vipgift.main.main.data.MainTabDataBean;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The mall main screen's tab bar from a tab answer (funid 30000's form): one tab per server tab,
 * a tap shows that tab's page, and the mine tab carries the waiting red packets or the guide dot.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabLayoutTest {

    @Test
    public void tabsFollowTheAnswerAndTapsSwitchPages() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MainTabDataBean data = JSON.parseObject("{\"tabList\":[{\"id\":1000,\"tabName\":\"首页\",\"tabType\":1},"
                + "{\"id\":2010,\"tabName\":\"分类\",\"tabType\":3},{\"id\":1002,\"tabName\":\"我的\",\"tabType\":3}]}", MainTabDataBean.class);
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        MainSectionsPagerAdapter2 adapter = new MainSectionsPagerAdapter2(activity.getSupportFragmentManager());
        List<Fragment> pages = new ArrayList<>();
        for (int i = 0; i < data.getTabList().size(); i++) {
            pages.add(new Fragment());
        }
        adapter.setFragments(pages);
        pager.setAdapter(adapter);

        MainTabLayout tabs = new MainTabLayout(activity);
        tabs.setMainView(activity, new ImageView(activity));
        tabs.setViewPager(pager);
        tabs.updateTabLayoutFromNet(data.getTabList());
        assertEquals(3, tabs.getChildCount());
        assertEquals("分类", ((TextView) tabs.getChildAt(1).findViewById(R.id.tv_tab_name)).getText().toString());

        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        tabs.onSelected(2);
        assertTrue(tabs.getChildAt(2).isSelected());

        TextView minePoint = tabs.getChildAt(2).findViewById(R.id.tv_tab_red_point);
        assertEquals(View.GONE, minePoint.getVisibility());
        tabs.setIsGuideToMine(true);
        assertEquals(View.VISIBLE, minePoint.getVisibility());
        tabs.updateRedpacketNum(3);
        assertEquals("3", minePoint.getText().toString());
        assertEquals(View.GONE, tabs.getChildAt(0).findViewById(R.id.tv_tab_red_point).getVisibility());
    }
}
