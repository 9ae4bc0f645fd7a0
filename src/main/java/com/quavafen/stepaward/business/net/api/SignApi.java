/*
 * Requests sign-in (check-in) data through the request helpers inherited from BaseApi. Each method
 * passes a path, an HTTP method and a NetworkResultHelper typed to the expected result. Three
 * calls use service-relative paths. The reward-dialog call builds its full address itself.
 */
package com.quavafen.stepaward.business.net.api;

import android.content.Context;

import com.quavafen.stepaward.business.config.DebugConfig;
import com.quavafen.stepaward.business.net.NetworkParams;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;

public class SignApi extends BaseApi {

    public SignApi(Context context) {
        super(context);
    }

    protected SignApi(Context context, boolean isUi) {
        super(context, isUi);
    }

    /**
     * 获取签到数据
     */

    public void requestSignData(NetworkResultHelper<SignResponseData> helper) throws Exception {
        addRequestSimple("tool-step-service/api/signInfo", METHOD_POST, null, helper);
    }

    /**
     *
     * @param status 签到提醒开关
     */
    public void requestSignRemindStatus(boolean status , NetworkResultHelper<String> helper) {
        addRequestSimple("tool-step-service/api/signInfo/update?status=" + status, METHOD_GET,null,helper);
    }

    /**
     * 获取签到奖励数据
     */
    public void requestSignDialogRewardData(NetworkResultHelper<SignDialogRewardResData> helper) {
        // Unlike the other calls, the address is absolute: the host comes from
        // NetworkParams.getSceneAdHost, chosen by DebugConfig.isDebug(), and addRequestSimpleUrl
        // receives it with an extra true flag and no body.
        addRequestSimpleUrl(NetworkParams.getSceneAdHost(DebugConfig.isDebug()) + "scenead_core_service/api/signIn", METHOD_POST,true,null,helper);
    }

    /**
     * 统计今日签到
     */
    public void requestSignCountToday(NetworkResultHelper<Object> helper) {
        addRequestSimple("tool-step-service/api/signInfo/countTodaySign",METHOD_GET,null,helper);
    }
}
