/*
 * Tests the clipboard-driven product recommendation of the search service taken from
 * ServiceLocator. The test puts a phrase on the clipboard, has the service read it, then enables
 * and runs the recommendation check. It waits for a SearchRecommendDialog that names the matching
 * product, whose detail button must start the product detail page. A second read and check of the
 * same text must not show another dialog.
 */
package com.obraren.vipgift.main.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;

import com.obraren.vipgift.business.provider.ServiceLocator;
import com.obraren.vipgift.business.search.ISearchService;
import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class SearchRecommendDialogTest {

    private final StandinServer server = MallTests.startServer();

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void copiedTextPopsTheProductItFindsOnceAndItsButtonOpensTheDetail() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The text is what the service reads, and the clip label is left empty.
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "西湖龙井"));
        ISearchService service = ServiceLocator.getInstance().getSearchService();
        // The clipboard is read first, then the flag is set true, then the check runs; the test
        // keeps this order.
        service.checkClipboardText(activity);
        service.setCheckSearchRecommend(true);
        service.checkSearchRecommend(activity, true);
        MallTests.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SearchRecommendDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(MallTests.texts(dialog.getWindow().getDecorView()).contains("西湖龙井 绿茶 250g"));

        MallTests.click(dialog.findViewById(R.id.btn_detail_one));
        assertTrue(shadowOf(activity).getNextStartedActivity().getComponent().getClassName().endsWith("ProductDetailActivity"));

        service.checkClipboardText(activity);
        service.checkSearchRecommend(activity, true);
        // Checking the same clipboard text again leaves the count of shown dialogs at one.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }
}
