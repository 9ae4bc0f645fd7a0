/*
 * Opens the two-level header of VipgiftTwoLevelHeaderSmartRefreshLayout in code and steps the
 * paused main looper. It checks that the layout reaches RefreshState.TwoLevel, reports it once to
 * its listener, and later leaves that state without further calls.
 */
package com.obraren.vipgift.business.view.refreshlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 商城首页的二楼：开启后点入口进入二楼（通知页面），1.5 秒后自己收起
 */
@RunWith(RobolectricTestRunner.class)
public class SecondFloorTest {

    @Test
    public void openedSecondFloorIsReportedAndClosesByItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VipgiftTwoLevelHeaderSmartRefreshLayout layout = new VipgiftTwoLevelHeaderSmartRefreshLayout(activity);
        // A plain View serves as the layout's content child.
        layout.addView(new View(activity));
        activity.setContentView(layout);
        // Idling runs the attach and layout work before the two-level header is opened.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = new ArrayList<>();
        layout.setOnHeaderMovingListener(new VipgiftTwoLevelHeaderSmartRefreshLayout.TwoLevelListener() {
            @Override
            public void onHeaderMoving(int offset) {
            }

            @Override
            public void onTwoLevel() {
                // Only onTwoLevel is recorded, so events counts entries into the second floor.
                events.add("twoLevel");
            }
        });

        // Two-level is enabled before openTwoLevel is called.
        layout.setEnableTwoLevel(true);
        layout.openTwoLevel();
        // Advances the looper clock by 1000 ms, enough for the opening to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(RefreshState.TwoLevel, layout.getState());
        assertEquals(1, events.size());

        // A further 1500 ms (2500 ms after opening) with no input, after which the state must no
        // longer be TwoLevel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertNotEquals(RefreshState.TwoLevel, layout.getState());
    }
}
