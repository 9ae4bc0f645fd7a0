/*
 * Builds CommonFlowNumView in code, with no XML attributes. It checks that showNum(3, 12) fills
 * the current and total text views, and that after showPull a click on the pull icon reaches the
 * listener set with setFlowNumListener.
 */
package com.obraren.vipgift.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obraren.vipgift.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommonFlowNumViewTest {

    @Test
    public void aBadgeBuiltInCodeShowsTheFloorAndItsButtonReturnsToTheTop() {
        CommonFlowNumView badge = new CommonFlowNumView(RuntimeEnvironment.getApplication());
        badge.showNum(3, 12);
        assertEquals("3/12", ((TextView) badge.findViewById(R.id.tv_num_current)).getText() + "/"
                + ((TextView) badge.findViewById(R.id.tv_num_total)).getText());

        // A one-element array lets the lambda flip a flag, because a captured local must stay
        // effectively final.
        boolean[] returned = {false};
        badge.setFlowNumListener(() -> returned[0] = true);
        badge.showPull();
        badge.findViewById(R.id.ic_pull).performClick();
        assertTrue(returned[0]);
    }
}
