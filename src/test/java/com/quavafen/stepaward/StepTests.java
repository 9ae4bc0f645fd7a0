package com.quavafen.stepaward;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.config.EnvironmentHelper;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.api.UserApi;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.account.UserInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandinServer;

/**
 * What the step app's tests share: the stand-in server set as the app's host, pages opened by
 * their route, and waiting for answers on the main looper.
 */
public final class StepTests {

    private StepTests() {
    }

    /** Starts the stand-in server and points the app's API and web hosts at it. */
    public static StandinServer startServer() {
        StandinServer server = new StandinServer();
        String base = server.start();
        Application app = RuntimeEnvironment.getApplication();
        EnvironmentHelper.changeApiHost(app, base);
        EnvironmentHelper.changeWebHost(app, base);
        return server;
    }

    /** Opens the page of an ARouter path and builds the activity that the route starts. */
    public static <T extends Activity> ActivityController<T> open(String path, Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(path).navigation(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The coins that the server holds for this device's user, as the app's user info asks them. */
    public static int coins() {
        UserInfo[] user = new UserInfo[1];
        new UserApi(RuntimeEnvironment.getApplication()).getUserInfo(null, new NetworkResultHelper<UserInfo>() {
            @Override
            public void onSuccess(UserInfo data) {
                user[0] = data;
            }

            @Override
            public void onFail(CommonServerError error) {
            }
        });
        waitFor(() -> user[0] != null);
        return user[0].getCoin();
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Server answers come through the main looper; delays need its clock to move.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
