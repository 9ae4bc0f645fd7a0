/*
 * Robolectric tests of the search tab fragment, shown through MallTests.show with 1007 and loaded
 * from the server started for each test instance. The first test checks the search box and the
 * priced topic goods, and that tapping the box starts SearchActivity with the entrance extra. The
 * second test hands the tab's adapter three goods and checks that the last ones are listed.
 */
package com.obraren.vipgift.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.search.adapter.SearchAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    private final StandinServer server = MallTests.startServer();

    @After
    public void tearDown() {
        // Runs before server.stop(), the reverse of the set-up order.
        MallTests.closeShown();
        server.stop();
    }

    @Test
    public void tabShowsTheSearchBoxAndTheTopicProducts() {
        SearchFragment tab = MallTests.show(new SearchFragment(), 1007);
        // The test takes a price sign appearing in the view as the sign that the topic goods have
        // loaded.
        MallTests.waitFor(() -> MallTests.texts(tab.getView()).contains("¥"));
        String shown = MallTests.texts(tab.getView());
        assertTrue(shown, shown.contains("搜索"));

        MallTests.click(tab.getView().findViewById(R.id.search_content_layout));
        // The application shadow records the started intent, which must name SearchActivity and
        // carry the entrance label.
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("搜索tab", search.getStringExtra("searchEntrance"));
    }

    @Test
    public void anOddPageOfTopicGoodsShowsTheLastOneToo() {
        SearchFragment tab = MallTests.show(new SearchFragment(), 1007);
        MallTests.waitFor(() -> MallTests.texts(tab.getView()).contains("¥"));
        // A page of three goods in the tab's list, two a row.
        RecyclerView list = tab.getView().findViewById(R.id.swipe_target);
        List<ClassifyInfosBean> goods = new ArrayList<>();
        for (String title : new String[] {"保温杯 316不锈钢", "折叠雨伞 晴雨两用", "护眼台灯 LED"}) {
            ClassifyInfosBean item = new ClassifyInfosBean();
            item.setTitle(title);
            goods.add(item);
        }
        ((SearchAdapter) list.getAdapter()).setFlowDataBean(goods);

        String shown = MallTests.texts(list);
        assertTrue(shown, shown.contains("折叠雨伞 晴雨两用") && shown.contains("护眼台灯 LED"));
    }
}
