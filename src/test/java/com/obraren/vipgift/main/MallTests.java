package com.obraren.vipgift.main;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.account.login2.AccountModel;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.fragment.BaseFragment;
import com.obraren.vipgift.business.net.TestNetProperties;
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;

import com.obraren.vipgift.main.mall.MallNetApi;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandinServer;

/**
 * What the mall pages' tests share: the stand-in server as the mall's debug host, pages opened by
 * their route, and waiting for answers on the main looper.
 */
public final class MallTests {

    private MallTests() {
    }

    private static StandinServer started;

    /**
     * Starts the stand-in server and points the mall's debug host at it. The last one started stops: what an
     * earlier test's pages still ask gets no answer, nor a server time of that server's clock.
     */
    public static StandinServer startServer() {
        if (started != null) {
            started.stop();
        }
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ChuckContentProvider.class, app.getPackageName() + ".chuck.provider");
        StandinServer server = new StandinServer();
        started = server;
        String base = server.start();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DebugConfig.setDebug(true);
        TestNetProperties.getInstance().setTestHost(base);
        return server;
    }

    /** Logs a phone number in through the account module, with the code the stand-in sent it. */
    public static void logIn(StandinServer server, String phone) {
        AccountModel account = AccountModel.getInstance(RuntimeEnvironment.getApplication());
        account.getScodeFromNet(phone);
        waitFor(() -> server.mallSmsCode(phone) != null);
        account.loginByPhone(phone, server.mallSmsCode(phone));
        waitFor(account::isLogined);
    }

    /** The intent that navigating to an ARouter path starts. */
    public static Intent route(String path) {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build(path).navigation(app);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Opens the page of an ARouter path and builds the activity that the route starts. */
    public static <T extends Activity> ActivityController<T> open(String path, Class<T> type) {
        return Robolectric.buildActivity(type, route(path)).setup();
    }

    private static ActivityController<FragmentActivity> shown;

    /** Closes the activity of the last shown fragment (its subscriptions end with it). */
    public static void closeShown() {
        if (shown != null) {
            shown.pause().stop().destroy();
            shown = null;
        }
    }

    /** Shows a tab fragment in an activity, with the tab arguments the mall's main screen gives it, and selects it. */
    public static <T extends BaseFragment> T show(T fragment, int tabId) {
        Bundle args = new Bundle();
        args.putInt("key_tab_value", tabId);
        args.putBoolean("key_tab_net", true);
        fragment.setArguments(args);
        shown = Robolectric.buildActivity(FragmentActivity.class).setup();
        shown.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.onSelected();
        return fragment;
    }

    /** Records on the stand-in what the user viewed (type 0) or took a coupon of (type 1), as the product pages do. */
    public static void record(int type, String... sourceIds) throws Exception {
        MallNetApi api = new MallNetApi(RuntimeEnvironment.getApplication());
        AtomicInteger answered = new AtomicInteger();
        for (String sourceId : sourceIds) {
            api.uploadViewRecord(sourceId, type, response -> answered.incrementAndGet(), error -> fail(error.toString()));
        }
        waitFor(() -> answered.get() == sourceIds.length);
    }

    /** Whether a text view under a view shows the text. */
    public static boolean findText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Every text shown under a view, laid out at phone size first. */
    public static String texts(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Taps a view whose listener ButterKnife bound. Its debounce is a static flag that a main-looper message sets
     * back; a test's end drops that message, so the flag is set first and the message run after the tap.
     */
    public static void click(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
