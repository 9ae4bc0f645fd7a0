/*
 * Starts MyCartsCouponActivity through its startThisActivity helper with a JSON array of two
 * products, lays out the list by hand and checks there is one row per product in order. It then
 * taps the title bar's right text and builds the SearchCouponGuideActivity that the tap starts.
 */
package com.obraren.vipgift.main.mycarts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obraren.vipgift.business.view.SuperCommonActionbar;
import com.obraren.vipgift.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyCartsCouponActivityTest {

    @Test
    public void couponsHandedInAreListedOneARowAndTheGuideOpens() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The products are handed over as one JSON array string; each element carries a sourceId
        // and a title.
        MyCartsCouponActivity.startThisActivity(from, "[{\"sourceId\":\"p1\",\"title\":\"保温杯\"},"
                + "{\"sourceId\":\"p2\",\"title\":\"雨伞\"}]");
        MyCartsCouponActivity page = Robolectric.buildActivity(MyCartsCouponActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        RecyclerView list = page.findViewById(R.id.my_carts_coupon_rv);
        // Measuring and laying out at 1080 by 1920 makes the RecyclerView create its child rows;
        // without this getChildAt would find none.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 1 is the second element of the array, so its title is 雨伞.
        TextView title = list.getChildAt(1).findViewById(R.id.tv_title);
        assertEquals("雨伞", title.getText().toString());

        ((SuperCommonActionbar) page.findViewById(R.id.title_bar)).getRightTextLayout().performClick();
        Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchCouponGuideActivity.class.getName(), guide.getComponent().getClassName());
        // Building the guide page from its intent checks that it sets up without throwing.
        Robolectric.buildActivity(SearchCouponGuideActivity.class, guide).setup();
    }
}
