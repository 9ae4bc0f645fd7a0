/*
 * Sends the main module's server calls. Each method builds a JSON body and passes an endpoint
 * path, an HTTP method and callbacks to the inherited addRequest or addRequestSimple. Results come
 * back only through those callbacks, so no method returns data. Most calls send an empty
 * JSONObject; ignoreUpgradeApp alone builds a payload.
 */
package com.quavafen.stepaward.module.main.api;

import android.content.Context;

import com.android.volley.Response;
import com.quavafen.stepaward.business.net.api.BaseApi;
import com.quavafen.stepaward.business.net.bean.NetworkResultHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页相关BaseApi子类
 */
public class MainApi extends BaseApi {

    public MainApi(Context context) {
        super(context);
    }

    /**
     * 获取底部tab栏
     */
    public void getBottomTabList(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws JSONException {
        // Posts an empty body. The tab list reaches the caller only as the JSONObject handed to
        // listener.
        addRequest("tool-step-service/api/tab",
                METHOD_POST, new JSONObject(), listener, errorListener);
    }

    /**
     * 获取渠道参数
     */
    public void getActivityChannel(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        addRequest("tool-step-service/api/activityChannel/getActivityChannel",
                METHOD_POST, new JSONObject(), listener, errorListener);
    }

    /**
     * 获取distinctId
     */
    public void getDistinctId(NetworkResultHelper networkResultHelper) {
        // Unlike the others, this one reports through a NetworkResultHelper via addRequestSimple
        // rather than through a Volley listener pair.
        addRequestSimple("tool-step-service/api/startUp", METHOD_POST, new JSONObject(), networkResultHelper);
    }

    /**
     * 获得开屏页广告超时时间
     */
    public void getLaunchAdShowDtTime(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A GET that still passes an empty JSONObject, the same as the POST calls.
        addRequest("tool-step-service/api/pageStartUpTime",
                METHOD_GET, new JSONObject(), listener, errorListener);
    }

    /**
     * 检测应用更新
     *
     * @param listener      成功回调
     * @param errorListener 错误返回
     */
    public void getUpgradeAppUrl(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        addRequest("currency-service-api/api/commonUpdate/getLastUpdate",
                METHOD_GET, new JSONObject(), listener, errorListener);
    }

    /**
     * 忽略版本升级
     *
     * @param versionCode   版本号
     * @param listener      成功后回调
     * @param errorListener 错误回调
     */
    public void ignoreUpgradeApp(int versionCode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject paramsObject = new JSONObject();
        try {
            JSONObject dataObject = new JSONObject();
            // The version is nested under "data". For example, versionCode 42 sends
            // {"data":{"appVersionCode":42}}.
            dataObject.put("appVersionCode", versionCode);
            paramsObject.put("data", dataObject);
        } catch (JSONException e) {
            // The failure is only printed. The request below is still sent with whatever the
            // object holds by then.
            e.printStackTrace();
        }
        addRequest("currency-service-api/api/commonUpdate/insertRemind",
                METHOD_POST, paramsObject, listener, errorListener);
    }

    /**
     * 获取协议配置
     */
    public void reqProtocolConfig(Response.Listener<JSONObject> successListener, Response.ErrorListener errorListener) {
        // The success callback has a different parameter name but is passed on like the listener
        // in the other methods.
        addRequest("tool-fanli-service/api/getPolicyCheckV2",
                METHOD_GET, new JSONObject(), successListener, errorListener);
    }

}
