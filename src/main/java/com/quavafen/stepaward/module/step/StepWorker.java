/*
 * Background job run by the periodic request from StepSettings.doStepWork. Each run initializes
 * StepManager unless this instance already did. It then restarts step counting when it is midnight
 * and the stored day differs from now. Any exception makes the run report failure.
 */
package com.quavafen.stepaward.module.step;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.youbale.stepcounter.StepCounterHelper;
import com.youbale.stepcounter.utils.StepUtils;

/**
 * 计步子线程
 *
 */

public class StepWorker extends Worker
{

    /**
     * Per-instance guard; WorkManager creates a new Worker for each run, so it starts false on
     * every run.
     */
    private boolean mIsInit;

    public StepWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork()
    {
        try
        {
            if(!mIsInit)
            {
                mIsInit = true;
                StepManager.getInstance(getApplicationContext()).init();
            }
            resetStepByMidnight(getApplicationContext());
        }
        catch (Exception e)
        {
            // Cleared so that a later call on this instance would try init again.
            mIsInit = false;
            return Result.failure();
        }

        return Result.success();
    }

    @Override
    public void onStopped()
    {
        super.onStopped();
        // Reset when WorkManager stops the work.
        mIsInit = false;
    }

    /**
     * 午夜清空计步数
     */
    private void resetStepByMidnight(Context context)
    {
        // Both checks must hold: StepCounterHelper must report midnight, and StepUtils must find
        // that the current time is not on its stored day.
        if(StepCounterHelper.isMidnight() && !new StepUtils(context).isTheSameDay(System.currentTimeMillis()))
        {
            StepManager.getInstance(getApplicationContext()).startStep();
        }
    }
}
