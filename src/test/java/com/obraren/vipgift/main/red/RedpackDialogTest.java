/*
 * Robolectric tests of two red-packet dialogs, each run against the server from
 * MallTests.startServer(), which tearDown stops. The first test claims the newcomer red envelope
 * through ActivityApi and then opens the search page. It checks that a RedpackDialog appears with
 * the packet's amount, condition and expiry, and that its use button closes the dialog and starts
 * an activity carrying tabValue 1999. The second test builds a SurpriseRedDailyDialog straight
 * from a bean and checks it in its closed, opened and dismissed states.
 */
package com.obraren.vipgift.main.red;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.obraren.vipgift.business.bean.RebateRedpacksBean;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.activity.ActivityApi;
import com.obraren.vipgift.main.search.SearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicBoolean;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class RedpackDialogTest {

    /**
     * A field initialiser, so JUnit's new instance per test method gives each test its own server.
     */
    private final StandinServer server = MallTests.startServer();
    private ActivityController<SearchActivity> page;

    @After
    public void tearDown() {
        // Only the first test sets page, so after the second test it is null and only the server
        // is stopped.
        if (page != null) {
            // Takes the search activity through the rest of its lifecycle before the server is
            // stopped.
            page.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void searchPagePopsTheOpenedRedPacketAndUseGoesToTheMall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicBoolean taken = new AtomicBoolean();
        // The success callback only sets the flag, and an error fails the test from inside its
        // callback.
        new ActivityApi(app).postNewcomerCollarRedEnvelope(response -> taken.set(true), error -> fail(error.toString()));
        // The claim has to be answered before the search page opens, because the dialog checked
        // below is expected to show the packet just claimed.
        MallTests.waitFor(taken::get);

        page = MallTests.open("/search/SearchActivity", SearchActivity.class);
        // The dialog can appear after the page is set up, so the test waits until the latest shown
        // dialog is a RedpackDialog instead of reading it at once.
        MallTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof RedpackDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        String shown = MallTests.texts(dialog.getWindow().getDecorView());
        // The text dump is the assertion message, so a failure prints what the dialog did show.
        // The amount 5 has to be followed by a line break in the dump.
        assertTrue(shown, shown.contains("5\n") && shown.contains("无门槛") && shown.contains("3天后过期"));

        dialog.findViewById(R.id.btn_use).performClick();
        assertFalse(dialog.isShowing());
        // The application shadow records the intent the use button started. The extra must really
        // be 1999, since the default given here is 0.
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(1999, main.getIntExtra("tabValue", 0));
    }

    @Test
    public void dailySurpriseOpensToItsValueAndAsksForTaobaoWhereNotAuthorised() {
        RebateRedpacksBean redpack = new RebateRedpacksBean();
        redpack.setReceivedValue(8);
        redpack.setUseConditionTag("满30元可用");
        SurpriseRedDailyDialog dialog = new SurpriseRedDailyDialog(
                Robolectric.buildActivity(Activity.class).setup().get(), redpack, 0);
        dialog.show();
        // Before the open area is clicked, the result layout is hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.layout_result).getVisibility());

        MallTests.click(dialog.findViewById(R.id.layout_open));
        String shown = MallTests.texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("8") && shown.contains("满30元可用"));
        // After opening, the test expects the authorisation tip to be visible next to the value
        // and condition.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tip_taobao_autho).getVisibility());
        MallTests.click(dialog.findViewById(R.id.btn_close));
        assertFalse(dialog.isShowing());
    }
}
