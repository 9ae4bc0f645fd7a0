/*
 * Builds and sends activity-related POST requests, one method per endpoint. Each method resolves a
 * URL with ApiRequestHelper.getUrl, using either a numeric code on getServerName() or a path on
 * getNewerServerName(). It then starts the body from getPostDataWithPhead(context), adds its own
 * fields, and wraps the body with getParamJsonObject. The resulting ApiRequest goes onto the
 * inherited requestQueue, and results come back only through the supplied Volley listeners. A few
 * methods also return a CancellableRequest around the same ApiRequest, so callers can cancel it
 * later.
 */
package com.obraren.vipgift.main.activity;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.obraren.vipgift.business.channel.ChannelUtils;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.net.ApiRequest;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.net.BaseNetApi;
import com.obraren.vipgift.business.net.CancellableRequest;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.business.utils.AppSettings;
import com.obraren.vipgift.business.utils.PersonalUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动相关接口
 */
public class ActivityApi extends BaseNetApi {
    /**
     * The Context goes to BaseNetApi; every method below reads the inherited context and
     * requestQueue fields, not a value passed per call.
     */
    public ActivityApi(Context context){
        super(context);
    }

    /**
     * 获取活动红包数据
     */
    public void getRedpacketActivityData(int activityId, Response.Listener<JSONObject> onSuccess,
                                         Response.ErrorListener onFailed, boolean isOnline) throws Exception{
        // The caller's isOnline picks the environment for both the URL and the wrapped body.
        // Methods without that parameter use DebugConfig.isDebug() for both.
        String url = ApiRequestHelper.getUrl(50021, getServerName(), isOnline);
        // The helper's phead-based object is the base of every body in this class; endpoint fields
        // such as activityId are put beside its fields.
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        postData.put("activityId", activityId);
        // Wrapping happens only after every field is set, so each field must be put before this
        // line to be part of the sent body.
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isOnline), onSuccess, onFailed);
        // Enqueueing returns at once; the reply reaches onSuccess or onFailed later, and since
        // nothing is returned the caller cannot cancel this request.
        requestQueue.add(newPostRequest);
    }

    /**
     * 获取广播内容
     */
    public void getBroadcastContent(Response.Listener<JSONObject> onSuccess,
                                    Response.ErrorListener onFailed) throws Exception{
        // Unlike getRedpacketActivityData, this method takes no environment flag and uses
        // DebugConfig.isDebug() for both the URL and the wrapped body.
        String url = ApiRequestHelper.getUrl(50025, getServerName(), DebugConfig.isDebug());
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        // The activity id is fixed at 16 here, while getRedpacketActivityData sends whatever id
        // the caller passes.
        postData.put("activityId", 16);
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, DebugConfig.isDebug()), onSuccess, onFailed);
        requestQueue.add(newPostRequest);
    }

    /**
     * 根据订单增加抽奖次数
     */
    public void addLotteryCount(String orderId, Response.Listener<JSONObject> onSuccess,
                                    Response.ErrorListener onFailed) throws Exception{
        String url = ApiRequestHelper.getUrl(50023, getServerName(), DebugConfig.isDebug());
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        // Uses the same fixed activity id 16 as getBroadcastContent, paired with the caller's
        // order id.
        postData.put("activityId", 16);
        postData.put("orderId", orderId);
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, DebugConfig.isDebug()), onSuccess, onFailed);
        requestQueue.add(newPostRequest);
    }

    /**
     * 获取首页浮窗内容
     */
    public void getHomeFloatIcon(Response.Listener<JSONObject> onSuccess,
                                    Response.ErrorListener onFailed) throws Exception{
        String url = ApiRequestHelper.getUrl(50081, getServerName(), DebugConfig.isDebug());
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        // The body holds only the phead fields, since no endpoint field is added.
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, DebugConfig.isDebug()), onSuccess, onFailed);
        requestQueue.add(newPostRequest);
    }

    /**
     * 获取新手0元购裂变活动是否开启
     */
    public void getZeroFissionStatus(Response.Listener<JSONObject> onSuccess,
                                 Response.ErrorListener onFailed) throws Exception{
        String url = ApiRequestHelper.getUrl(50090, getServerName(), DebugConfig.isDebug());
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        // Like getHomeFloatIcon, the body holds only the phead fields.
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, DebugConfig.isDebug()), onSuccess, onFailed);
        requestQueue.add(newPostRequest);
    }

    /**
     * Sends code 50106 with the APK's channel and the value from PersonalUtils.getPersonal under
     * the gender key.
     */
    public void getZeroTopicList(Response.Listener<JSONObject> onSuccess,
                                     Response.ErrorListener onFailed) throws Exception{
        String url = ApiRequestHelper.getUrl(50106, getServerName(), DebugConfig.isDebug());
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        // The channel is read from the installed APK on each call, not cached here.
        postData.put("channel", ChannelUtils.getChannelFromApk(context));
        postData.put("gender", PersonalUtils.getPersonal(context));
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, DebugConfig.isDebug()), onSuccess, onFailed);
        requestQueue.add(newPostRequest);
    }

    /**
     * 请求首页新人弹窗
     * */
    public void getZeroPopDialog(Response.Listener<JSONObject> onSuccess,
                                 Response.ErrorListener onFailed) throws Exception{
        String url = ApiRequestHelper.getUrl(50110, getServerName(), DebugConfig.isDebug());
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        // Sends code 50110 with only the phead fields.
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, DebugConfig.isDebug()), onSuccess, onFailed);
        requestQueue.add(newPostRequest);
    }

    /**
     * 领取新人红包
     */
    public void postNewcomerCollarRedEnvelope(Response.Listener<JSONObject> onSuccess,
                                     Response.ErrorListener onFailed) throws Exception{
        String url = ApiRequestHelper.getUrl(50125, getServerName(), DebugConfig.isDebug());
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        // Sends code 50125 with no endpoint fields, so the server has to identify the user from
        // the phead fields.
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, DebugConfig.isDebug()), onSuccess, onFailed);
        requestQueue.add(newPostRequest);
    }

    /**
     * 查询剩余可领奖金额
     */
    public void getRemainingAmount(Response.Listener<JSONObject> onSuccess,
                                     Response.ErrorListener onFailed, boolean isOnline) throws Exception{
        // Both the URL and the wrapped body follow the caller's isOnline flag.
        String url = ApiRequestHelper.getUrl(50124, getServerName(), isOnline);
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isOnline), onSuccess, onFailed);
        requestQueue.add(newPostRequest);
    }

    /**
     * 根据订单获取红包助力信息
     */
    public void getRedpacketHelpInfo(String orderId, Response.Listener<JSONObject> onSuccess,
                                     Response.ErrorListener onFailed, boolean isOnline) throws Exception{
        String url = ApiRequestHelper.getUrl(50120, getServerName(), isOnline);
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        // The order id is sent as given, including null or empty values.
        postData.put("orderId", orderId);
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isOnline), onSuccess, onFailed);
        requestQueue.add(newPostRequest);
    }

    /**
     * 只按红包类型获取我的红包列表
     * */
    public CancellableRequest getMyRedEnvelopeList(String redpackTabId, Response.Listener<JSONObject> onSuccess,
                                                   Response.ErrorListener onFailed, boolean isOnline) throws Exception{
        // Passes null for payPrice, rebateMoney and productId and an empty title; the tab id still
        // goes through the overload's empty and "null" filter.
        return getMyRedEnvelopeList(null,null,null,redpackTabId, "", onSuccess,
                onFailed,isOnline);
    }

    /**
     * 获取我的红包列表
     * @param redpackTabId  为空或为"null"时不传
     */
    public CancellableRequest getMyRedEnvelopeList(Double payPrice, Double rebateMoney, Integer productId,
                                   String redpackTabId, String title, Response.Listener<JSONObject> onSuccess,
                                   Response.ErrorListener onFailed, boolean isOnline) throws Exception{
        String url = ApiRequestHelper.getUrl(50132, getServerName(), isOnline);
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        // With org.json, putting a null value removes the key, so each of these three null
        // arguments leaves its key out of the body rather than sending a JSON null.
        postData.put("payPrice", payPrice);
        postData.put("rebateMoney", rebateMoney);
        postData.put("productId", productId);
        // The status is always the string "1", not a number, whatever the other arguments are.
        postData.put("status", "1");
        // For example, a tab id of "" or the literal string "null" leaves the key out, while "3"
        // sends redpackTabId "3".
        if (!TextUtils.isEmpty(redpackTabId) && !"null".equals(redpackTabId)) {
            postData.put("redpackTabId", redpackTabId);
        }
        // An empty title is sent as an empty string, while a null title would remove the key, as
        // with the numeric fields above.
        postData.put("title", title);
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isOnline), onSuccess, onFailed);
        requestQueue.add(newPostRequest);
        // The returned wrapper holds the same ApiRequest that was just enqueued, so cancelling it
        // affects that request in flight.
        return  CancellableRequest.newInstance(newPostRequest);

    }


    /**
     * 获取弹窗用的我的红包列表，用户已有新人0元购资格时不请求
     * */
    public void getMyRedEnvelopeListForPop(String redpackTabId, Response.Listener<JSONObject> onSuccess,
                                           Response.ErrorListener onFailed, boolean isOnline) throws Exception{
        // When the flag is set the method returns before building a request, and neither listener
        // is ever called, so callers must not wait on a callback in that case. The check uses the
        // application context rather than this instance's context.
        if (AppSettings.getInstance().hasZeroBuyNewUserQualifications(AppHelper.getApplicationContext())) {
            return;
        }
        // Code 50131 is a separate endpoint from 50132, used by getMyRedEnvelopeList, and this
        // body carries no price, product, status or title fields.
        String url = ApiRequestHelper.getUrl(50131, getServerName(), isOnline);
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        // Applies the same empty and "null" filter as getMyRedEnvelopeList.
        if (!TextUtils.isEmpty(redpackTabId) && !"null".equals(redpackTabId)) {
            postData.put("redpackTabId", redpackTabId);
        }
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isOnline), onSuccess, onFailed);
        requestQueue.add(newPostRequest);
    }

    /**
     * 上报参与活动
     */
    public void joinProductActivity(String redEnvelopeId, int productId, Response.Listener<JSONObject> onSuccess,
                                    Response.ErrorListener onFailed, boolean isOnline) throws Exception{
        String url = ApiRequestHelper.getUrl(50141, getServerName(), isOnline);
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        // The red-envelope id is sent under sourceId and the product id under activityId, so the
        // server key names differ from the parameter names.
        postData.put("sourceId", redEnvelopeId);
        postData.put("activityId", productId);
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isOnline), onSuccess, onFailed);
        requestQueue.add(newPostRequest);
    }

    /**
     * 拉取0元购列表数据
     */
    public CancellableRequest getZeroPurchaseList(String type, int pageSize, int pageNo, Response.Listener<JSONObject> onSuccess,
                                              Response.ErrorListener onFailed, boolean isOnline) throws Exception{
        // The endpoint is a path on getNewerServerName(). The URL's environment comes from
        // DebugConfig.isDebug(), while the body's comes from isOnline, so the two can differ.
        String url = ApiRequestHelper.getUrl("/api/v1/activityMain/list", getNewerServerName(), DebugConfig.isDebug());
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        postData.put("type", type);
        postData.put("pageSize", pageSize);
        postData.put("pageNo", pageNo);
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isOnline), onSuccess, onFailed);
        // Each path-based request in this class (getZeroPurchaseList, getUserStepInfoV2 and
        // postCoinTaskActivity) calls setContentType(true); none of the numeric-code requests
        // does.
        newPostRequest.setContentType(true);
        // Here the wrapper is built before enqueueing, whereas getMyRedEnvelopeList builds it
        // after; both wrap the same request object.
        CancellableRequest cancellableRequest = CancellableRequest.newInstance(newPostRequest);
        requestQueue.add(newPostRequest);
        return cancellableRequest;
    }

    /**
     * 获取用户步数信息
     */
    public CancellableRequest getUserStepInfoV2(Response.Listener<JSONObject> onSuccess,
                                                Response.ErrorListener onFailed, boolean isOnline) throws Exception{
        // As in getZeroPurchaseList, the URL environment comes from DebugConfig.isDebug() while
        // the body follows isOnline, so the two can differ.
        String url = ApiRequestHelper.getUrl("/api/getUserStepInfoV2", getNewerServerName(), DebugConfig.isDebug());
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isOnline), onSuccess, onFailed);
        newPostRequest.setContentType(true);
        CancellableRequest cancellableRequest = CancellableRequest.newInstance(newPostRequest);
        requestQueue.add(newPostRequest);
        return cancellableRequest;
    }

    /**
     * 广告控制开关接口
     */
    public void getAdSwitch(Response.Listener<JSONObject> onSuccess,
                                                Response.ErrorListener onFailed) throws Exception{
        String url = ApiRequestHelper.getUrl(50145, getServerName(), DebugConfig.isDebug());
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        /** 是否安装taobaoapp */
        postData.put("installTbApp", AppHelper.isTaobaoInstall());
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, DebugConfig.isDebug()), onSuccess, onFailed);
        requestQueue.add(newPostRequest);
    }

    /**
     * 获取一元商品列表
     */
    public void getProductListPrice1(Response.Listener<JSONObject> onSuccess,
                                    Response.ErrorListener onFailed) throws Exception{
        String url = ApiRequestHelper.getUrl(50149, getServerName(), DebugConfig.isDebug());
        // Code 50149 with only the phead fields.
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, DebugConfig.isDebug()), onSuccess, onFailed);
        requestQueue.add(newPostRequest);
    }

    /**
     * 请求秒杀数据
     */
    public CancellableRequest getNewComerSpikeData(String topicId, int pageNo, int pageSize, Integer type,
                                                   Response.Listener<JSONObject> onSuccess,
                                                   Response.ErrorListener onFailed, boolean isOnline) throws JSONException {
        // Declares only JSONException, unlike most methods here, which declare Exception.
        String url = ApiRequestHelper.getUrl(50147, getServerName(), isOnline);
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        postData.put("topicId", topicId);
        // The paging keys are productPageNo and productPageSize here, while getZeroTopicData sends
        // pageNo and pageSize.
        postData.put("productPageNo", pageNo);
        postData.put("productPageSize", pageSize);
        // A null type leaves activityType out of the body; for example, type 2 sends activityType
        // 2.
        if (type != null) {
            postData.put("activityType", type);
        }
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isOnline), onSuccess, onFailed);
        CancellableRequest cancellableRequest = CancellableRequest.newInstance(newPostRequest);
        requestQueue.add(newPostRequest);
        return cancellableRequest;
    }

    /**
     * 获取0元购专题数据
     */
    public void getZeroTopicData(String topicId, int pageNo, int pageSize,
                                            Response.Listener<JSONObject> onSuccess,
                                            Response.ErrorListener onFailed, boolean isOnline) throws JSONException {
        // The topic id and paging values are sent unchanged, with no range check on pageNo or
        // pageSize.
        String url = ApiRequestHelper.getUrl(50123, getServerName(), isOnline);
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        postData.put("topicId", topicId);
        postData.put("pageNo", pageNo);
        postData.put("pageSize", pageSize);
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, isOnline), onSuccess, onFailed);
        requestQueue.add(newPostRequest);
    }

    /**
     * 请求新用户金币信息
     */
    public void getNewUserGold(Response.Listener<JSONObject> onSuccess, Response.ErrorListener onFailed) {
        // No put call appears here, so the method declares no checked exception.
        String url = ApiRequestHelper.getUrl(50150, getServerName(), DebugConfig.isDebug());
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, DebugConfig.isDebug()), onSuccess, onFailed);
        requestQueue.add(newPostRequest);
    }

    /**
     * 发放金币任务奖励
     */
    public void postCoinTaskActivity(Response.Listener<JSONObject> onSuccess, Response.ErrorListener onFailed) throws Exception {
        String url = ApiRequestHelper.getUrl("/api/coinTaskActivity/giveCoinAward", getNewerServerName(), DebugConfig.isDebug());
        JSONObject postData = ApiRequestHelper.getPostDataWithPhead(context);
        // The award is a nested object, giving a body such as {…phead fields, "coinAward":
        // {"type": 1}}.
        JSONObject coinAward = new JSONObject();
        // 奖励类型
        coinAward.put("type", 1);
        postData.put("coinAward", coinAward);
        // The URL and the body both use DebugConfig.isDebug(), unlike the other two path-based
        // methods, which wrap the body with the caller's isOnline.
        ApiRequest newPostRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(postData, DebugConfig.isDebug()), onSuccess, onFailed);
        newPostRequest.setContentType(true);
        requestQueue.add(newPostRequest);
    }

    /**
     * Supplies the server name for the three path-based URLs in this class.
     */
    @Override
    protected String getNewerServerName(){
        return "qu_activity";
    }

    /**
     * Supplies the server name for all numeric-code URLs in this class; it differs from
     * getNewerServerName, so using the wrong method sends a request to the other server name.
     */
    @Override
    protected String getServerName(){
        return "quActivity";
    }
}
