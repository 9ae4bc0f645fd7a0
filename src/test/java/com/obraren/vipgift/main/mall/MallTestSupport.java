package com.obraren.vipgift.main.mall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.constants.PathConstants;
import com.obraren.vipgift.business.net.TestNetProperties;

import java.io.File;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import standin.server.StandinServer;

/**
 * The stand-in server as the mall's debug test host, with the app's ARouter tables registered, for
 * the product page tests.
 */
public final class MallTestSupport {

    public static final StandinServer SERVER = new StandinServer();
    /** Flash-sale sessions in the stand-in data. */
    public static final int SERVER_FLASH_SESSIONS = 3;
    private static String sBase;

    private MallTestSupport() {
    }

    public static synchronized void setUp() throws Exception {
        if (sBase == null) {
            sBase = SERVER.start();
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        ARouter.init(app);
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Root$$app");
        register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$Providers$$app");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DebugConfig.setDebug(true);
        new File(PathConstants.PATH_MAIN).mkdirs();
        TestNetProperties.getInstance().setTestHost(sBase);
    }

    /** Runs the main looper until the condition holds (answers come back through Volley's threads). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
