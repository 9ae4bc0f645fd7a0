package com.obraren.vipgift.business.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import com.android.volley.VolleyError;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.StandinServer;

/**
 * 商城接口经调试测试地址到达替身服务器，应答信封按 status 分给 listener 或 errorListener
 */
@RunWith(RobolectricTestRunner.class)
public class MallRequestTest {

    private StandinServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Registers ChuckContentProvider under the app's own authority, so anything that resolves
        // that authority during the test finds a provider.
        Robolectric.setupContentProvider(ChuckContentProvider.class, app.getPackageName() + ".chuck.provider");
        server = new StandinServer();
        // start returns the server's base URL, which becomes the test host below.
        String base = server.start();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DebugConfig.setDebug(true);
        TestNetProperties.getInstance().setTestHost(base);
    }

    @After
    public void tearDown() {
        // server stays null if setUp threw before creating it.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void finishedBrowseTaskIsStoredAndAnUnknownFunidFailsWithTheServerStatus() throws Exception {
        TaskCenterApi api = new TaskCenterApi(app);
        // The call completes asynchronously, so the stored flag is polled every 50 ms for up to 10
        // s.
        api.finishNewUserBrowseTaskInfo();
        PreferenceUtils preference = PreferenceUtils.getAccountPrivatePreference(app);
        long deadline = System.currentTimeMillis() + 10000;
        while (preference.getInt("new_user_task_today_is_finish_key", 0) != 1 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        // Checked again after the loop, so a timeout fails here rather than passing silently.
        assertEquals(1, preference.getInt("new_user_task_today_is_finish_key", 0));

        // Either listener counts the latch down. Only the error path stores a value, so a success
        // leaves failure null and the instanceof check fails.
        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<VolleyError> failure = new AtomicReference<>();
        api.getTaskListFromNet(response -> done.countDown(), error -> {
            failure.set(error);
            done.countDown();
        }, true);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(failure.get() instanceof QuavafenServerError);
        assertTrue(((QuavafenServerError) failure.get()).getStatus() < 0);
    }
}
