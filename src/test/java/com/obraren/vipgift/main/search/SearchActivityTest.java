package com.obraren.vipgift.main.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private final StandinServer server = MallTests.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void searchingAWordListsTheCatalogueProductsThatMatchIt() {
        Intent intent = MallTests.route("/search/SearchActivity").putExtra("keyWord", "耳机");
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView results = page.findViewById(R.id.recycler_view);
        MallTests.waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);

        String shown = MallTests.texts(results);
        assertTrue(shown, shown.contains("蓝牙耳机 无线 降噪") && shown.contains("有线耳机 入耳式"));
        assertFalse(shown, shown.contains("T恤"));
    }

    @Test
    public void salesSortPutsTheBestSellerFirstAndASecondTapTurnsItRound() {
        Intent intent = MallTests.route("/search/SearchActivity").putExtra("keyWord", "T恤");
        SearchActivity page = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView results = page.findViewById(R.id.recycler_view);
        MallTests.waitFor(() -> MallTests.texts(results).contains("T恤"));
        assertTrue(first(results, "纯棉短袖T恤", "印花T恤"));

        page.findViewById(R.id.sales_btn).performClick();
        MallTests.waitFor(() -> first(results, "印花T恤", "纯棉短袖T恤"));
        page.findViewById(R.id.sales_btn).performClick();
        MallTests.waitFor(() -> first(results, "纯棉短袖T恤", "印花T恤"));
    }

    private static boolean first(RecyclerView results, String before, String after) {
        String shown = MallTests.texts(results);
        return shown.contains(after) && shown.indexOf(before) < shown.indexOf(after) && shown.indexOf(before) >= 0;
    }
}
