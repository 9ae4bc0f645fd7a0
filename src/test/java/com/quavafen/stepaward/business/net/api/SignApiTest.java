/*
 * Drives SignApi against a local StandinServer whose clock each test fixes, so sign-in streaks can
 * be checked day by day. setUp starts the server and points the app's API host at the address that
 * start returns, then builds SignApi; tearDown stops the server. Each request helper passes a
 * NetworkResultHelper whose success and failure callbacks both store into one Answer. Answer.await
 * then runs the main looper until that slot is filled, so a helper returns either the response
 * bean or a CommonServerError.
 */
package com.quavafen.stepaward.business.net.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.quavafen.stepaward.business.config.EnvironmentHelper;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;

import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.server.StandinServer;

/** The daily sign-in as SignPresenter runs it: sign info, then the reward request that signs in. */
@RunWith(RobolectricTestRunner.class)
public class SignApiTest {

    private StandinServer server;
    private SignApi api;

    @Before
    public void setUp() {
        server = new StandinServer();
        Application app = RuntimeEnvironment.getApplication();
        // The API host is switched to this server's address before SignApi is built or any request
        // is made.
        EnvironmentHelper.changeApiHost(app, server.start());
        api = new SignApi(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fixes the server's clock at 9:00 in the system zone on the given day of one month, so days
     * 1, 2 and 4 are the first day, the next day and a day after a gap.
     */
    private void onDay(int day) {
        server.setClock(Clock.fixed(LocalDate.of(2026, 3, day).atTime(9, 0).atZone(ZoneId.systemDefault()).toInstant(),
                ZoneId.systemDefault()));
    }

    @Test
    public void signInPaysTheDaysCoinsOnceAndTheStreakGoesOnUntilADayIsMissed() throws Exception {
        onDay(1);
        SignResponseData info = signInfo();
        // Before the first sign-in the coin state reads 1; after it the coin state reads 0.
        assertEquals(1, info.getCoinState());
        assertEquals(0, info.getSignCount());
        assertFalse(info.isReceiveCoupon());

        SignDialogRewardResData first = (SignDialogRewardResData) signIn();
        assertEquals(1, first.getSignCount());
        assertEquals(100, first.getSignInAwardCoin());
        assertEquals(0, signInfo().getCoinState());
        // A second sign-in on the same day answers with a CommonServerError of code 1 instead of
        // paying again.
        assertEquals(1, ((CommonServerError) signIn()).getCode());

        onDay(2);
        // Day 2 continues the streak: the count reaches 2 and the award rises from 100 to 150.
        SignDialogRewardResData second = (SignDialogRewardResData) signIn();
        assertEquals(2, second.getSignCount());
        assertEquals(150, second.getSignInAwardCoin());

        // Day 3 is skipped, so on day 4 the count reads 0 and the next sign-in starts it again at
        // 1.
        onDay(4);
        assertEquals(0, signInfo().getSignCount());
        assertEquals(1, ((SignDialogRewardResData) signIn()).getSignCount());
    }

    @Test
    public void reminderSwitchIsKeptForTheUser() {
        Answer result = new Answer();
        api.requestSignRemindStatus(false, new NetworkResultHelper<String>() {
            @Override public void onSuccess(String data) { result.set(data); }
            @Override public void onFail(CommonServerError error) { result.set(error); }
        });
        // Switching the reminder off answers with the string "false", and the sign info then
        // reports the reminder as off.
        assertEquals("false", result.await());
        assertFalse(signInfo().isSignReminderStatus());
    }

    private SignResponseData signInfo() {
        Answer result = new Answer();
        // Any exception thrown while the request is issued becomes an AssertionError, so callers
        // need not declare one.
        try {
            api.requestSignData(new NetworkResultHelper<SignResponseData>() {
                @Override public void onSuccess(SignResponseData data) { result.set(data); }
                @Override public void onFail(CommonServerError error) { result.set(error); }
            });
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The cast throws ClassCastException if the server answered with an error instead.
        return (SignResponseData) result.await();
    }

    /**
     * Returns Object because the answer is either a SignDialogRewardResData or a
     * CommonServerError; each caller casts to the type it expects.
     */
    private Object signIn() {
        Answer result = new Answer();
        api.requestSignDialogRewardData(new NetworkResultHelper<SignDialogRewardResData>() {
            @Override public void onSuccess(SignDialogRewardResData data) { result.set(data); }
            @Override public void onFail(CommonServerError error) { result.set(error); }
        });
        return result.await();
    }

    /** One answer delivered on the main looper, which the test runs until it comes. */
    static final class Answer {
        /**
         * Written by a callback and read by await's loop; volatile makes a write from any thread
         * visible to that loop.
         */
        private volatile Object value;

        void set(Object value) {
            this.value = value;
        }

        /**
         * Polls for up to 10 seconds. Each pass runs pending main-looper tasks, where the
         * callbacks are delivered, and then sleeps 5 ms. A stored null counts as no answer. An
         * interrupt restores the thread's flag, and polling goes on until the deadline.
         */
        Object await() {
            long end = System.currentTimeMillis() + 10_000;
            while (value == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            if (value == null) {
                throw new AssertionError("no answer from the stand-in server");
            }
            return value;
        }
    }
}
