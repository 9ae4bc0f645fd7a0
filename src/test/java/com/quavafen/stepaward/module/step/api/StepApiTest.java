/*
 * Robolectric test of the steps and video-reward calls against a StandinServer that is started
 * before each test and stopped after it. Each call writes either its answer or its error into a
 * one-slot array, and await idles the main looper until that slot fills.
 */
package com.quavafen.stepaward.module.step.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.android.volley.Response;
import com.quavafen.stepaward.business.config.EnvironmentHelper;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.api.VideoRewardApi;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandinServer;

/** Steps to coins: the day's steps go up, their coins are taken once, doubled after a reward video. */
@RunWith(RobolectricTestRunner.class)
public class StepApiTest {

    private StandinServer server;
    private StepApi steps;
    private VideoRewardApi rewards;

    @Before
    public void setUp() {
        server = new StandinServer();
        Application app = RuntimeEnvironment.getApplication();
        EnvironmentHelper.changeApiHost(app, server.start());
        steps = new StepApi(app);
        rewards = new VideoRewardApi(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void stepCoinsArePaidOnceAndAVideoDoublesThem() throws Exception {
        Object[] result = new Object[1];
        steps.submitStep("4321", answer -> result[0] = answer, error -> result[0] = error);
        JSONObject submitted = ((JSONObject) await(result)).getJSONObject("data");
        assertEquals(4321, submitted.getInt("step"));
        assertEquals(216, submitted.getInt("coin"));

        // The slot is cleared before reuse; if it were left set, await would return the previous
        // answer at once.
        result[0] = null;
        steps.submitStep("1000", answer -> result[0] = answer, error -> result[0] = error);
        // Submitting a lower count of 1000 leaves the day's step at 4321.
        assertEquals(4321, ((JSONObject) await(result)).getJSONObject("data").getInt("step"));

        // 432 is twice the 216 paid for the steps. Claiming the same coinId and type again, with
        // code 1, gives an error. coinId 2 with type 2 pays 80 once, and a repeat of that claim
        // also errors.
        assertEquals(432, ((JSONObject) claim(2, 0, 1)).getJSONObject("data").getInt("awardCoin"));
        assertTrue(claim(1, 0, 1) instanceof CommonServerError);
        assertEquals(80, ((JSONObject) claim(1, 2, 2)).getJSONObject("data").getInt("awardCoin"));
        assertTrue(claim(1, 2, 2) instanceof CommonServerError);
    }

    /**
     * A fresh slot is used for each claim, so an earlier answer can never be returned.
     */
    private Object claim(int code, int coinId, int type) {
        Object[] result = new Object[1];
        Response.Listener<JSONObject> listener = answer -> result[0] = answer;
        rewards.requestVideoReward(code, coinId, type, listener, error -> result[0] = error);
        return await(result);
    }

    /**
     * Idles the main looper, where Volley delivers its responses, for up to 10 s of wall time. If
     * no answer or error has arrived by then, it throws an AssertionError.
     */
    private static Object await(Object[] result) {
        long end = System.currentTimeMillis() + 10_000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.onSpinWait();
        }
        if (result[0] == null) {
            throw new AssertionError("no answer from the stand-in server");
        }
        return result[0];
    }
}
