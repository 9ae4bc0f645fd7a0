/*
 * Runs the app's start-up against a local server. LaunchActivity hands off to MainActivity, which
 * first shows an upgrade dialog, then the privacy dialog after the splash, then four tabs from the
 * server with the step page first. A second test loads the same tabs again and checks that exactly
 * one new step fragment replaces the old one and still shows its banner. waitFor and waitForDialog
 * move the main looper's clock while polling. findText searches only views that are shown. The
 * NATIVE graphics mode lets screenshot draw real pixels.
 */
package com.quavafen.stepaward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.net.TestNetProperties;
import com.quavafen.stepaward.business.config.EnvironmentHelper;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.view.MainTabView;
import com.quavafen.stepaward.module.steppage.StepFragment;
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandinServer;

/**
 * The program's start, as the README's start command runs it: the stand-in server, then the app
 * from its manifest (StepGiftApplication, LaunchActivity, MainActivity) pointed at the server
 * through its environment settings. Each screen reached is saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Created anew in startServer before each test and stopped in stopServer after it.
     */
    private StandinServer server;

    @Before
    public void startServer() {
        server = new StandinServer();
        String base = server.start();
        Application app = RuntimeEnvironment.getApplication();
        // The API and web hosts both point at the server's base address, which is why the step
        // page's URL must start with it.
        EnvironmentHelper.changeApiHost(app, base);
        EnvironmentHelper.changeWebHost(app, base);
        // The mall tab asks the mall's own debug test host.
        Robolectric.setupContentProvider(ChuckContentProvider.class, app.getPackageName() + ".chuck.provider");
        // Granted before any activity starts, so checks for writing external storage pass.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Debug mode goes together with the mall's test host, so the mall tab's requests reach the
        // same base address.
        DebugConfig.setDebug(true);
        TestNetProperties.getInstance().setTestHost(base);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void launchOpensMainWithTheServersTabsAndTheStepPage() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        screenshot(launch.getWindow().getDecorView(), "1-launch");
        // LaunchActivity finishes during setup. MainActivity is then built from the intent it
        // started, so whatever that intent carries reaches MainActivity.
        assertTrue(launch.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        View decor = main.getWindow().getDecorView();
        screenshot(decor, "2-main-loading");

        // The server has a newer version: the upgrade dialog comes first and the launch waits.
        AlertDialog upgrade = waitForDialog(null);
        screenshot(upgrade.getWindow().getDecorView(), "3-upgrade-dialog");
        // The negative button declines the upgrade, and idle runs the work that follows before the
        // startup view is looked up.
        upgrade.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        View startup = main.findViewById(R.id.activity_main_startupview);
        screenshot(decor, "4-main-splash");

        // The splash ad ends by itself; then the server asks for the privacy policy.
        AlertDialog protocol = waitForDialog(upgrade);
        screenshot(protocol.getWindow().getDecorView(), "5-protocol-dialog");
        protocol.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Accepting the privacy dialog must hide both the startup view and the cover layout.
        assertEquals(View.GONE, startup.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cover_layout).getVisibility());

        MainTabView tabs = main.findViewById(R.id.main_tablayout);
        waitFor(() -> tabs.getTabCount() > 0 && main.getCurrentFragment() != null
                && main.getCurrentFragment().getView() != null);
        screenshot(decor, "6-main-tabs");
        // Four tabs are expected: the first labelled 走路, the pager on item 0, StepFragment current
        // and the loading layout gone.
        assertEquals(4, tabs.getTabCount());
        TextView firstTab = tabs.getTabAt(0).getCustomView().findViewById(R.id.tab_name);
        assertEquals("走路", firstTab.getText().toString());
        assertEquals(0, ((ViewPager) main.findViewById(R.id.main_fragment_container)).getCurrentItem());
        assertTrue(main.getCurrentFragment() instanceof StepFragment);
        assertEquals(View.GONE, main.findViewById(R.id.layout_loading).getVisibility());
        // The step tab shows the page that the server names for it.
        WebView stepPage = (WebView) ((ViewGroup) main.findViewById(R.id.step_fr_container)).getChildAt(0);
        assertTrue(shadowOf(stepPage).getLastLoadedUrl().startsWith(server.getBaseUrl() + "tool-step-service/page/step?userId="));

        // The 省钱 tab: the mall's categories and goods from the same server.
        tabs.getTabAt(2).select();
        waitFor(() -> findText(decor, "数码") != null);
        screenshot(decor, "7-mall-tab");
        // Scrolled down, its first page (今日推荐) shows the goods.
        RecyclerView goods = decor.findViewById(R.id.legendary_rv);
        Rect shown = new Rect();
        // Each poll scrolls the goods list 100 pixels further, then maps the 每日坚果 text's rect into
        // the list's coordinates. The wait ends only when that text's bottom lies inside the list;
        // for example, a bottom at 1250 in a list 1200 high needs more scrolling.
        waitFor(() -> {
            goods.scrollBy(0, 100);
            TextView name = findText(goods, "每日坚果");
            if (name == null) {
                return false;
            }
            name.getDrawingRect(shown);
            goods.offsetDescendantRectToMyCoords(name, shown);
            return shown.bottom <= goods.getHeight();
        });
        screenshot(decor, "8-mall-goods");
    }

    @Test
    public void tabsLoadedAgainReplaceTheOldPagesAndTheStepPageKeepsItsBanner() {
        // Built without LaunchActivity's intent; the same upgrade and privacy dialogs must still
        // be cleared before the tabs appear.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AlertDialog upgrade = waitForDialog(null);
        upgrade.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitForDialog(upgrade).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MainTabView tabs = main.findViewById(R.id.main_tablayout);
        waitFor(() -> tabs.getTabCount() > 0 && main.getCurrentFragment() instanceof StepFragment
                && main.getCurrentFragment().getView() != null);
        StepFragment first = (StepFragment) main.getCurrentFragment();

        // The current tabs' beans are read back and passed to updateTabView with true, which loads
        // the same server tabs a second time.
        List<MainTabBean> serverTabs = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            serverTabs.add(tabs.getMainTabBeanByPosition(i));
        }
        main.updateTabView(serverTabs, true);
        idle();

        // The first StepFragment must no longer be added, and exactly one StepFragment must remain
        // in the fragment manager.
        assertFalse(first.isAdded());
        long steps = main.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof StepFragment).count();
        assertEquals(1, steps);
        StepFragment step = (StepFragment) main.getCurrentFragment();
        // The replacement step fragment must show the AD 258 text once its view exists.
        waitFor(() -> step.getView() != null && findText(step.getView(), "AD 258") != null);
    }

    /**
     * Depth-first search that returns the first shown TextView whose text contains the given text,
     * or null if there is none; views that are not shown are skipped, so hidden pages do not
     * count.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 15 seconds and fails with "timed out" after that. Each round moves the main
     * looper 100 ms ahead and sleeps 20 ms of real time, so network threads can post their
     * answers.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Answers of the server come through the main looper; splash timeouts need its clock.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt status instead of dropping it, and the loop goes on
                // polling.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * getLatestAlertDialog returns the most recently created dialog, so comparing it with previous
     * tells a new dialog from one already handled.
     */
    private static AlertDialog waitForDialog(AlertDialog previous) {
        waitFor(() -> {
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            return dialog != null && dialog != previous && dialog.isShowing();
        });
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /**
     * Draws the view tree into an ARGB bitmap and writes it under target/screens as a PNG named
     * after the step. Width and height are held at least 1, because a view not yet laid out
     * measures 0 and createBitmap rejects zero sizes.
     */
    private static void screenshot(View root, String name) throws IOException {
        File dir = new File("target/screens");
        dir.mkdirs();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
