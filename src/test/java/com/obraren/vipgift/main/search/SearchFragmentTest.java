package com.obraren.vipgift.main.search;

import static org.junit.Assert.assertTrue;

import com.obraren.vipgift.main.MallTests;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    private final StandinServer server = MallTests.startServer();

    @After
    public void tearDown() {
        MallTests.closeShown();
        server.stop();
    }

    @Test
    public void tabShowsTheSearchBoxAndTheTopicProducts() {
        SearchFragment tab = MallTests.show(new SearchFragment(), 1007);
        MallTests.waitFor(() -> MallTests.texts(tab.getView()).contains("¥"));
        String shown = MallTests.texts(tab.getView());
        assertTrue(shown, shown.contains("搜索"));
    }
}
