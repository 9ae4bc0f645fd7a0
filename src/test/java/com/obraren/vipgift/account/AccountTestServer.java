package com.obraren.vipgift.account;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.constants.PathConstants;
import com.obraren.vipgift.business.net.TestNetProperties;
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandinServer;

/**
 * The stand-in server for the account tests, set as the mall's debug test host, and a logged-out account.
 */
public final class AccountTestServer {

    public static final StandinServer SERVER = new StandinServer();
    private static String sBase;

    private AccountTestServer() {
    }

    public static synchronized void setUp() throws Exception {
        if (sBase == null) {
            sBase = SERVER.start();
        }
        Application app = RuntimeEnvironment.getApplication();
        // the app start's part: ARouter with the generated tables (no dex to scan here), Chuck's provider
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        for (String table : new String[]{"Root$$arouterapi", "Providers$$arouterapi", "Root$$app", "Providers$$app"}) {
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
        }
        ARouter.init(app);
        // ARouter is set up once per process: find its interceptor service even if an earlier test inited it first
        Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
        Robolectric.setupContentProvider(ChuckContentProvider.class, app.getPackageName() + ".chuck.provider");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DebugConfig.setDebug(true);
        new File(PathConstants.PATH_MAIN).mkdirs();
        TestNetProperties.getInstance().setTestHost(sBase);
        AccountModel.getInstance(app).clearLogin();
    }

    /** Runs the main looper until the condition holds (the mall's answers arrive on a worker thread). */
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

    /** Logs in another device's user straight on the server and returns its answer's data. */
    public static JSONObject loginOtherDevice(String phone) throws Exception {
        post(10008, "{\"phead\":{\"phoneid\":\"other-device\"},\"mobnum\":\"" + phone + "\"}");
        return post(10001, "{\"phead\":{\"phoneid\":\"other-device\"},\"loginType\":0,\"loginName\":\"" + phone
                + "\",\"scode\":\"" + SERVER.mallSmsCode(phone) + "\"}");
    }

    /** Logs in a WeChat user without a phone from a device of its own, straight on the server. */
    public static void loginWeixinElsewhere(String openId) throws Exception {
        post(10001, "{\"phead\":{\"phoneid\":\"device-" + openId + "\"},\"loginType\":1,\"openId\":\"" + openId + "\"}");
    }

    private static JSONObject post(int funid, String data) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(sBase + "quAccount/common?funid=" + funid
                + "&shandle=0&handle=0").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("{\"handle\":0,\"shandle\":0,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").next()).getJSONObject("data");
        }
    }
}
