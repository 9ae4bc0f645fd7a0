/*
 * Builds and queues the flash-buy HTTP calls against the "quMall" server. Each method follows the
 * same steps. It resolves the URL from a numeric API code and starts from the common POST body
 * returned by getPostDataWithPhead. It then adds the call's own fields, wraps the body through
 * getParamJsonObject into an ApiRequest, and adds it to the inherited requestQueue. The methods
 * return nothing; results arrive only through the Volley listeners passed in. Four methods take
 * the debug flag as a parameter; getProductDataList and addPushRemind read DebugConfig.isDebug()
 * instead.
 */
package com.obraren.vipgift.main.buying.model;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.net.BaseNetApi;
import com.obraren.vipgift.business.net.ApiRequest;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.utils.PersonalUtils;

import org.json.JSONObject;

/**
 * 秒购Http请求
 */

public class BuyingRequest extends BaseNetApi {

    public BuyingRequest(Context context) {
        super(context);
    }

    /**
     * 秒购界面数据信息
     */
    public void getPageDataFromNet(int productId, Response.Listener<JSONObject> callbackListener,
                                   Response.ErrorListener callbackErrorListener, boolean isDebug) throws Exception {

        // The productId argument goes out under the key tabId. isFlashSale is fixed at 1, and the
        // result of PersonalUtils.getPersonal is added under personal.
        String url = ApiRequestHelper.getUrl(30001, getServerName(), isDebug);
        JSONObject jsonObject = ApiRequestHelper.getPostDataWithPhead(context);
        jsonObject.put("tabId",productId);
        jsonObject.put("isFlashSale",1);
        jsonObject.put("personal",PersonalUtils.getPersonal(context));

        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(jsonObject, isDebug), callbackListener, callbackErrorListener);
        requestQueue.add(request);
    }

    /**
     * 获取列表数据
     */
    public void getDataListFromNet(int moduleId, int pageNum, int pageSize, Response.Listener<JSONObject> callbackListener,
                                   Response.ErrorListener callbackErrorListener, boolean isDebug) throws Exception {

        // pageNum and pageSize are sent exactly as given, with no range check. For example,
        // pageNum 2 with pageSize 30 asks the server for the second page of 30.
        String url = ApiRequestHelper.getUrl(30002, getServerName(), isDebug);
        JSONObject jsonObject = ApiRequestHelper.getPostDataWithPhead(context);
        jsonObject.put("moduleId",moduleId);
        jsonObject.put("pageNum",pageNum);
        jsonObject.put("pageSize",pageSize);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(jsonObject, isDebug), callbackListener, callbackErrorListener);
        requestQueue.add(request);
    }

    /**
     * 秒购界面商品信息
     */
    public void getProductDataList(int topicId, int pageNum, int pageSize,long flashStartTime,
                                   long flashEndTime, Response.Listener<JSONObject> callbackListener,
                                   Response.ErrorListener callbackErrorListener) throws Exception {

        // Both time bounds are sent unchanged as longs, alongside isFlashSale 1. The caller must
        // not pass a debug flag here.
        String url = ApiRequestHelper.getUrl(30307, getServerName(), DebugConfig.isDebug());
        JSONObject jsonObject = ApiRequestHelper.getPostDataWithPhead(context);
        jsonObject.put("topicId",topicId);
        jsonObject.put("pageNum",pageNum);
        jsonObject.put("pageSize",pageSize);
        jsonObject.put("isFlashSale",1);
        jsonObject.put("flashStartTime",flashStartTime);
        jsonObject.put("flashEndTime",flashEndTime);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(jsonObject, DebugConfig.isDebug()), callbackListener, callbackErrorListener);
        requestQueue.add(request);
    }

    /**
     * 设置提醒商品
     */
    public void setSeckillRemindFromNet(String tabId, String isRemind, String productId, String startTime,
                                        Response.Listener<JSONObject> callbackListener,
                                        Response.ErrorListener callbackErrorListener, boolean isDebug) throws Exception {
        // Every argument is already a String and is put unchanged. Any exception from building the
        // body reaches the caller through the throws clause.
        String url = ApiRequestHelper.getUrl(30904, getServerName(), isDebug);
        JSONObject jsonObject = ApiRequestHelper.getPostDataWithPhead(context);

        jsonObject.put("isRemind",isRemind);
        jsonObject.put("productId",productId);
        jsonObject.put("startTime",startTime);
        jsonObject.put("tabId",tabId);

        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(jsonObject, isDebug), callbackListener, callbackErrorListener);
        requestQueue.add(request);
    }

    /**
     * 设置提醒商品
     */
    public void addPushRemind(String limitDesc, String productId, String startTime,String productAction,
                                        Response.Listener<JSONObject> callbackListener,
                                        Response.ErrorListener callbackErrorListener) {
        // Uses the same API code 30904 as setSeckillRemindFromNet, but fixes isRemind at 1 and
        // type at 2. It sends limitDesc and productAction instead of tabId.
        String url = ApiRequestHelper.getUrl(30904, getServerName(), DebugConfig.isDebug());
        JSONObject jsonObject = ApiRequestHelper.getPostDataWithPhead(context);

        // Unlike the other methods, a failure while filling the body is caught and printed here.
        // The request is still sent with whichever fields were put before the failure.
        try {
            jsonObject.put("isRemind",1);
            jsonObject.put("productId",productId);
            jsonObject.put("startTime",startTime);
            jsonObject.put("limitDesc",limitDesc);
            jsonObject.put("type",2);
            jsonObject.put("productAction",productAction);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(jsonObject, DebugConfig.isDebug()), callbackListener, callbackErrorListener);
        requestQueue.add(request);
    }


    /**
     * 获取提醒商品列表
     */
    public void getSeckillListFromNet(Response.Listener<JSONObject> callbackListener,
                                      Response.ErrorListener callbackErrorListener, boolean isDebug) throws Exception {
        // Sends only the common body, with no extra fields.
        String url = ApiRequestHelper.getUrl(30905, getServerName(), isDebug);
        JSONObject jsonObject = ApiRequestHelper.getPostDataWithPhead(context);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(jsonObject, isDebug), callbackListener, callbackErrorListener);
        requestQueue.add(request);
    }

    /**
     * Supplies the server name that every getUrl call above resolves against.
     */
    @Override
    protected String getServerName() {
        return "quMall";
    }
}
