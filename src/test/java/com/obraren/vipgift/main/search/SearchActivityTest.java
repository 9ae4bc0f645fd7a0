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
}
