package com.quavafen.stepaward.module.lauch;

import static org.junit.Assert.assertTrue;

import com.quavafen.stepaward.StepTests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class LaunchAdActivityTest {

    private StandinServer server;

    @Before
    public void startServer() {
        server = StepTests.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void hotStartSplashShowsItsAdAndLeaves() {
        LaunchAdActivity page = StepTests.open("/launch/LaunchAdActivity", LaunchAdActivity.class).get();
        StepTests.waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
    }
}
