/*
 * Runs the sign page's network calls and pushes the results to the view. loadSignData fetches the
 * sign state and shows it. When coin state is 1 it chains into loadSignDialogReward, which on
 * success opens the dialog, records a check_in event and reports today's sign; every other outcome
 * calls loadRewardDialogFail. destroy nulls context, view and signApi, and each view-touching
 * callback first checks isDetached, so responses that arrive late are dropped.
 */
package com.quavafen.stepaward.module.sign;

import android.content.Context;
import android.util.Log;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.quavafen.stepaward.business.config.DebugConfig;
import com.quavafen.stepaward.business.net.CommonServerError;
import com.quavafen.stepaward.business.net.api.SignApi;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.quavafen.stepaward.business.presenter.BasePresenter2;

import org.json.JSONException;
import org.json.JSONObject;

public class SignPresenter extends BasePresenter2<SignView> {

    private SignApi signApi;

    public SignPresenter(Context context, SignView view) {
        super(context, view);
        signApi = new SignApi(context);
    }

    /** 切换签到提醒开关 */
    public void changeSignRemindStatus(boolean isOpen) {
        // Requests the opposite of the given state: with isOpen true it sends false and, on
        // success, tells the view false. On failure nothing happens.
        signApi.requestSignRemindStatus(!isOpen, new NetworkResultHelper<String>() {
            @Override
            public void onSuccess(String result) {
                if(isDetached()) return;
                view.updateSignRemindStatus(!isOpen);
            }

            @Override
            public void onFail(CommonServerError error) {
            }
        });
    }


    /** 加载七天签到页面 */
    public void loadSignData(String entry) {
        try {
            signApi.requestSignData(new NetworkResultHelper<SignResponseData>() {

                @Override
                public void onSuccess(SignResponseData result) {
                    if(isDetached()) return;
                    view.showSignData(result);
                    // The view is updated first and the next step is decided afterwards; a null
                    // result counts as the fallback case.
                    if(null != result && result.getCoinState() == 1) {
                        // 金币状态为1时，加载弹窗数据
                        loadSignDialogReward(result, entry);
                    } else {
                        view.loadRewardDialogFail();
                    }
                }

                @Override
                public void onFail(CommonServerError error) {
                    if(isDetached()) return;
                    // Triggers the fallback and passes null, which the activity's showSignData
                    // ignores, so the last row stays.
                    view.loadRewardDialogFail();
                    view.showSignData(null);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 加载签到弹窗数据 */
    public void loadSignDialogReward(SignResponseData signData, String entry) {
        try {
            signApi.requestSignDialogRewardData(new NetworkResultHelper<SignDialogRewardResData>() {

                @Override
                public void onSuccess(SignDialogRewardResData result) {
                    if(isDetached()) return;
                    if(null == result) {
                        view.loadRewardDialogFail();
                        return;
                    }
                    view.loadRewardDialog(result);
                    boolean isGetCoupon = false;
                    // isGetCoupon is true only when the dialog reports 7 signed days,
                    // stepSignInInfo is present and isNewVer is true; a signCount of 6 gives
                    // false.
                    if(result.getSignCount() == 7 && result.getStepSignInInfo() != null && result.getStepSignInInfo().isNewVer()) {
                        isGetCoupon = true;
                    }
                    // Combines both responses: today's count and total days come from the first
                    // request, and the award coin comes from the dialog response.
                    trackCheckIn(signData.getSignCountToday(), entry, signData.getSignCount(), result.getSignInAwardCoin(), isGetCoupon);
                    // 签到弹窗数据请求成功后，通知服务器签到
                    reportSignCountToday();

                }

                @Override
                public void onFail(CommonServerError error) {
                    if(isDetached()) return;
                    view.loadRewardDialogFail();
                    view.showSignData(null);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 调用今日签到计数接口，结果忽略 */
    private void reportSignCountToday() {
        // Both callbacks are empty, so the outcome of this request never reaches the view.
        signApi.requestSignCountToday(new NetworkResultHelper<Object>() {

            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFail(CommonServerError error) {

            }
        });
    }

    /**
     * 签到神策打点
     * @param todayCheckInTime 今日签到次数
     * @param totalCheckInTime 累计签到天数
     * @param getCoin 获得金币
     */
    private void trackCheckIn(int todayCheckInTime, String entry, int totalCheckInTime, int getCoin, boolean isGetCoupon) {
        try {
            JSONObject data = new JSONObject();
            data.put("today_checkin_time", todayCheckInTime);
            data.put("check_in_entry", entry);
            data.put("total_checkin_time", totalCheckInTime);
            data.put("get_coin", getCoin);
            data.put("is_get_coupon", isGetCoupon);
            // The event payload is written to the log only in debug builds.
            if(DebugConfig.isDebug()) {
                Log.e("SignModel", data.toString());
            }
            SensorsDataAPI.sharedInstance().track("check_in", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {
        // After this, isDetached returns true, so pending callbacks return early instead of
        // calling a null view.
        context = null;
        view = null;
        signApi = null;
    }

    private boolean isDetached() {
        return null == context || null == view || null == signApi;
    }
}
