/*
 * Drives the step app's StepManager with a step-counter sensor added to Robolectric's sensor
 * manager, then checks the ongoing notification and where a tap on it leads. Both singletons are
 * reset by reflection first, so they are built again with this test's application. Two readings,
 * 1000 and 1234, are sent, and the notification must show 234 steps. Sending its content intent
 * must start MainActivity with tabId 0.
 */
package com.obraren.vipgift.main.stepcounter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obraren.vipgift.main.R;
import com.quavafen.stepaward.StepTests;
import com.quavafen.stepaward.module.main.MainActivity;
import com.quavafen.stepaward.module.step.StepManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import standin.server.StandinServer;

@RunWith(RobolectricTestRunner.class)
public class StepCounterNotificationManagementTest {

    @Test
    public void stepsTheStepAppCountsShowInTheNotificationAndATapOpensTheStepPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        StandinServer server = StepTests.startServer();
        // Both singletons keep the application of the test that made them.
        ReflectionHelpers.setStaticField(StepManager.class, "sInstance", null);
        ReflectionHelpers.setStaticField(StepCounterNotificationManagement.class, "instance", null);
        SensorManager sensors = app.getSystemService(SensorManager.class);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // The counter is registered before StepManager starts, so a step-counter sensor is there
        // to be found.
        shadowOf(sensors).addSensor(counter);

        StepManager steps = StepManager.getInstance(app);
        steps.startStep();
        // The sensor counts since boot: the day's first reading is the day's base.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{1000}).build());
        // 1234 - 1000 = 234 steps, which is the number the notification is expected to show.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{1234}).build());
        // startStep is called a second time after the readings, and the notification is checked
        // only after this call.
        steps.startStep();

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // FLAG_ONGOING_EVENT being set means the notification cannot be dismissed by swiping.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // The custom RemoteViews is inflated into a new parent so that the step text can be read.
        TextView shown = notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.tv_current_step);
        assertEquals("234", shown.getText().toString());

        // A tap is a broadcast to the app's own receiver, which opens the step page.
        notification.contentIntent.send();
        // Idling the main looper delivers the broadcast, so its receiver has started the activity
        // before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // Using -1 as the default makes a missing extra fail the check for 0.
        assertEquals(0, opened.getIntExtra("tabId", -1));
        server.stop();
    }
}
