package com.obraren.vipgift.main.stepcounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.obraren.vipgift.business.constants.PagePaths;
import com.obraren.vipgift.business.utils.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StepCounterNotificationManagementTest {

    @Test
    public void ongoingStepNotificationIsPostedAndItsTapCarriesThePedometerRoute() {
        Application app = RuntimeEnvironment.getApplication();
        AppSettings.getInstance().setPedometerPageArouter(PagePaths.SETTING_PAGE);
        StepCounterNotificationManagement.initInstance();
        StepCounterNotificationManagement.getInstance().notificationNotify();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("STEP_COUNTER_MESSAGE_NEW", notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // A tap is a broadcast to the app's own receiver, which opens the pedometer route.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(shadowOf(notification.contentIntent).isBroadcastIntent());
        assertEquals(PagePaths.SETTING_PAGE, tap.getStringExtra("INTENT_ROUTER_KEY"));
        assertEquals(app.getPackageName(), tap.getPackage());
    }
}
