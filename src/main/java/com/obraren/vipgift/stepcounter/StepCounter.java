package com.obraren.vipgift.stepcounter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Today's step count of the mall module and its conversions to distance and energy.
 */
public class StepCounter {

    /**
     * Average stride, in kilometres.
     */
    private static final double KILOMETERS_PER_STEP = 0.0007;

    /**
     * Average energy of one step, in kilocalories.
     */
    private static final double CALORIES_PER_STEP = 0.04;

    private static class InstanceHolder {
        private static final StepCounter instance = new StepCounter();
    }

    private int mCurrentStep;

    public static StepCounter getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * True when the device has a hardware step counter.
     */
    public static boolean isSupportStepCounter(Context context) {
        if (context == null) {
            return false;
        }
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
            return false;
        }
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null;
    }

    public int getCurrentStep() {
        return mCurrentStep;
    }

    public void setCurrentStep(int currentStep) {
        mCurrentStep = Math.max(0, currentStep);
    }

    public double getCurrentStepConvertKilometers() {
        return mCurrentStep * KILOMETERS_PER_STEP;
    }

    public double getCurrentStepConvertCalories() {
        return mCurrentStep * CALORIES_PER_STEP;
    }
}
