/*
 * Opens ProductDetailActivity for product 1001 twice, once with activityProductType 3 and once
 * with 1, and checks the dialog each price tip opens. Type 3 gives a breakdown dialog with origin
 * price and coupon rows, and its cash-back icon opens a second dialog that its own button closes.
 * Type 1 gives a ProductPrice99Dialog. MallTests.texts runs on each dialog's decor view before the
 * height checks, and positive heights show that the rows were laid out. open waits for the 价格说明
 * text, and click advances the main looper one second before each click.
 */
package com.obraren.vipgift.main.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obraren.vipgift.main.MallTests;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.mall.view.ProductPrice99Dialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * 商详页的说明弹窗：活动商品的"价格说明"给出原价、券和返利拆出的到手价（9.9 专区给固定说明），
 * 返现图标给出返现说明
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailDialogsTest {

    @Test
    public void thePriceTipAndTheCashBackIconOpenTheirExplanations() {
        MallTests.startServer();
        View page = open(3);
        click(page, R.id.view_price_tip);
        Dialog price = ShadowDialog.getLatestDialog();
        // For type 3 the breakdown starts from the ¥59.0 origin price and a coupon row worth 20.
        assertEquals("¥59.0", text(price, R.id.tv_origin_price));
        assertEquals("领淘宝优惠券", text(price, R.id.tip_coupon));
        assertEquals("-¥20", text(price, R.id.tv_coupon));
        // Laid out at phone size, the hand price leaves room for the rows below it.
        MallTests.texts(price.getWindow().getDecorView());
        assertTrue(price.findViewById(R.id.tv_origin_price).getHeight() > 0 && price.findViewById(R.id.tv_coupon).getHeight() > 0);
        // The first dialog is closed before the icon is tapped, so getLatestDialog then returns
        // the cash-back dialog.
        price.findViewById(R.id.btn_i_know).performClick();

        click(page, R.id.iv_rebates_icon);
        Dialog cashBack = ShadowDialog.getLatestDialog();
        assertTrue(cashBack.isShowing());
        cashBack.findViewById(R.id.tv_i_see).performClick();
        // tv_i_see must dismiss the cash-back dialog immediately, with no looper idling.
        assertTrue(!cashBack.isShowing());

        // A second activity with type 1; its price tip opens the fixed 9.9 dialog instead of the
        // breakdown.
        click(open(1), R.id.view_price_tip);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProductPrice99Dialog);
        // Its ¥9.9 is drawn in white: the dialog's own background is not; its button has room below it.
        Dialog price99 = ShadowDialog.getLatestDialog();
        MallTests.texts(price99.getWindow().getDecorView());
        // The background of tv_price's parent must be a ColorDrawable for the cast to succeed; its
        // colour is compared against white.
        assertNotEquals(Color.WHITE, ((ColorDrawable) ((View) price99.findViewById(R.id.tv_price).getParent()).getBackground()).getColor());
        assertTrue(price99.findViewById(R.id.btn_i_know).getHeight() > 0);
    }

    /**
     * Builds the page from a plain intent and returns swipe_target only once the price tip text is
     * rendered, so callers can find the row.
     */
    private static View open(int activityProductType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("shopParams", "{\"id\":\"1001\"}").putExtra("activityProductType", activityProductType);
        View root = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get().findViewById(R.id.swipe_target);
        MallTests.waitFor(() -> MallTests.texts(root).contains("价格说明"));
        return root;
    }

    /** Clicks a row's view once the list, laid out at phone size, shows it (the tip takes clicks 500 ms after the clock's start). */
    private static void click(View root, int id) {
        // Idling a full second moves the looper clock past the 500 ms after which the tip accepts
        // clicks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Rows may exist only after layout, so the test waits until text is present and the wanted
        // view can be found.
        MallTests.waitFor(() -> !MallTests.texts(root).isEmpty() && root.findViewById(id) != null);
        root.findViewById(id).performClick();
    }

    /**
     * Throws if the dialog has no view with this id, or if that view is not a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
