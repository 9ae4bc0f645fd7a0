// Stand-in for the youbale step counter's StepCounterHelper: reads Android's step-counter sensor into
// StepUtils, and tells whether it is the midnight hour (when a new day's count begins).
package com.youbale.stepcounter;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.youbale.stepcounter.utils.StepUtils;

import java.util.Calendar;

public class StepCounterHelper {
    private static SensorEventListener listener;

    public static boolean isMidnight() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0;
    }

    public static boolean isSupportStepCounter(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return manager != null && manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
    }

    /** Starts storing the sensor's readings; false when the device has no step counter. */
    public static synchronized boolean start(Context context) {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            return false;
        }
        if (listener == null) {
            final StepUtils stepUtils = new StepUtils(context);
            listener = new SensorEventListener() {
                @Override
                public void onSensorChanged(SensorEvent event) {
                    stepUtils.saveSensorTotal(event.values[0]);
                }

                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {
                }
            };
            manager.registerListener(listener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
        return true;
    }
}
