package com.quavafen.stepaward.module.step;

import android.content.Context;

import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.main.stepcounter.StepCounterNotificationManagement;
import com.obraren.vipgift.stepcounter.StepCounter;
import com.quavafen.stepaward.business.utils.AesCipher;
import com.quavafen.stepaward.module.step.api.StepApi;
import com.youbale.stepcounter.StepCounterHelper;
import com.youbale.stepcounter.utils.StepUtils;

import org.json.JSONObject;

/**
 * Step counting: starts the device's step counter and reports today's steps to the server,
 * encrypted, so the server can turn them into coins.
 */
public class StepManager {

    /** The main page on its step tab (tab id 0). */
    private static final String STEP_PAGE = "/main/MainPage?tabId=0";

    private static StepManager sInstance;

    private final Context mContext;
    private final StepApi mStepApi;

    private StepManager(Context context) {
        mContext = context.getApplicationContext();
        mStepApi = new StepApi(mContext);
    }

    public static synchronized StepManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new StepManager(context);
        }
        return sInstance;
    }

    /**
     * Starts counting unless the user paused it or chose WeChat steps, then reports.
     */
    public void init() {
        if (StepSettings.isPause(mContext) || StepSettings.isWeixinStep(mContext)) {
            return;
        }
        startStep();
    }

    /**
     * (Re)starts the counter, e.g. for a new day, shows today's steps in the notification while the
     * device counts them, and reports them.
     */
    public void startStep() {
        if (StepCounterHelper.start(mContext)) {
            showStepNotification();
        }
        submitStep();
    }

    /**
     * The mall's step-counter notification: today's steps, and a tap opens the step page.
     */
    private void showStepNotification() {
        StepCounter.getInstance().setCurrentStep(new StepUtils(mContext).getTodaySteps());
        AppSettings.getInstance().setPedometerPageArouter(STEP_PAGE);
        StepCounterNotificationManagement.initInstance();
        StepCounterNotificationManagement.getInstance().notificationNotify();
    }

    private void submitStep() {
        try {
            JSONObject payload = new JSONObject();
            payload.put("step", new StepUtils(mContext).getTodaySteps());
            payload.put("time", System.currentTimeMillis());
            String secret = AesCipher.getInstance().encrypt(payload.toString(), "utf-8");
            mStepApi.submitStep(secret, response -> { }, error -> { });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
