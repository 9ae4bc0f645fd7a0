/*
 * Builds task-center and ad requests and queues them on the inherited requestQueue. Every method
 * follows the same path. ApiRequestHelper.getUrl turns a numeric code plus the server name from
 * getServerName into a URL, and getPostDataWithPhead supplies the base JSON body from the
 * inherited context. Method-specific fields are then added, getParamJsonObject wraps the body, and
 * the ApiRequest is queued. Replies go to the caller's listeners, except in
 * finishNewUserBrowseTaskInfo, which handles its own. The boolean passed to both helpers is either
 * the caller's isNewsHome or DebugConfig.isDebug().
 */
package com.obraren.vipgift.business.net;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.utils.PreferenceUtils;

import org.json.JSONObject;

/**
 * 任务中心基于volley实现，继承{@link BaseNetApi}
 */
public class TaskCenterApi extends BaseNetApi {
	
	public TaskCenterApi(Context context) {
		super(context);
	}

	/**
	 * 请求任务中心任务列表信息
	 */
	public void getTaskListFromNet(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, boolean isNewsHome) {
		// isNewsHome goes to both getUrl and getParamJsonObject, so the URL and the wrapped body
		// use the same flag.
		String url = ApiRequestHelper.getUrl(40001, getServerName(), isNewsHome);
		JSONObject requestData = ApiRequestHelper.getPostDataWithPhead(context);
		ApiRequest apiRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(requestData, isNewsHome), listener, errorListener);
		// Queuing returns at once; the listener runs later, when Volley delivers the reply.
		requestQueue.add(apiRequest);
	}

	/**
	 * Declared to throw because JSONObject.put can raise JSONException. The request is queued only
	 * if both puts succeed.
	 */
	public void getTaskIsCompleteFromNet(String eventCode, String time, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, boolean isNewsHome) throws Exception {
		String url = ApiRequestHelper.getUrl(40201, getServerName(), isNewsHome);
		JSONObject requestData = ApiRequestHelper.getPostDataWithPhead(context);
		requestData.put("eventCode", eventCode);
		requestData.put("time", time);
		ApiRequest apiRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(requestData, isNewsHome), listener, errorListener);
		requestQueue.add(apiRequest);
	}

	/**
	 * eventCode is sent as a JSON number here, unlike the String eventCode of
	 * getTaskIsCompleteFromNet.
	 */
	public void getTaskInfoByEventCode(int eventCode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, boolean isNewsHome) throws Exception{
		String url = ApiRequestHelper.getUrl(40301, getServerName(), isNewsHome);
		JSONObject requestData = ApiRequestHelper.getPostDataWithPhead(context);
		requestData.put("eventCode", eventCode);
		ApiRequest apiRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(requestData, isNewsHome), listener, errorListener);
		requestQueue.add(apiRequest);
	}

	/**
	 * Sends both eventCode and accountId on top of the base body; the accountID argument is stored
	 * under the key accountId.
	 */
	public void finishGuideTask(int eventCode, String accountID, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, boolean isNewsHome) throws Exception{
		String url = ApiRequestHelper.getUrl(40302, getServerName(), isNewsHome);
		JSONObject requestData = ApiRequestHelper.getPostDataWithPhead(context);
		requestData.put("eventCode", eventCode);
		requestData.put("accountId", accountID);
		ApiRequest apiRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(requestData, isNewsHome), listener, errorListener);
		requestQueue.add(apiRequest);
	}

	/**
	 * 请求新手浏览任务信息
	 */
	public void getNewUserBrowseTaskInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, boolean isNewsHome) throws Exception {
		// Sends only the base body, with no extra fields.
		String url = ApiRequestHelper.getUrl(40303, getServerName(), isNewsHome);
		JSONObject requestData = ApiRequestHelper.getPostDataWithPhead(context);
		ApiRequest apiRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(requestData, isNewsHome), listener, errorListener);
		requestQueue.add(apiRequest);
	}

	/**
	 * 请求新手浏览任务
	 */
	public void getNewUserBrowseTask(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, boolean isNewsHome) throws Exception {
		// Uses the same body as getNewUserBrowseTaskInfo; only the URL code differs.
		String url = ApiRequestHelper.getUrl(40304, getServerName(), isNewsHome);
		JSONObject requestData = ApiRequestHelper.getPostDataWithPhead(context);
		ApiRequest apiRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(requestData, isNewsHome), listener, errorListener);
		requestQueue.add(apiRequest);
	}

	/**
	 * Uses DebugConfig.isDebug() where the other task methods take isNewsHome, and supplies its
	 * own listeners.
	 */
	public void finishNewUserBrowseTaskInfo() {
		String url = ApiRequestHelper.getUrl(40305, getServerName(), DebugConfig.isDebug());
		JSONObject requestData = ApiRequestHelper.getPostDataWithPhead(context);
		ApiRequest apiRequest = new ApiRequest(url,
				ApiRequestHelper.getParamJsonObject(requestData, DebugConfig.isDebug()), new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				// On success, stores 1 under new_user_task_today_is_finish_key in the
				// account-private preferences. Failures are only printed, so the flag stays unset.
				PreferenceUtils preference = PreferenceUtils.getAccountPrivatePreference(context);
				preference.putInt("new_user_task_today_is_finish_key", 1);
				preference.commit();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				error.printStackTrace();
			}
		});
		requestQueue.add(apiRequest);
	}

	public void finishPushReadTask(int coinId, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception{
		// coinId is the only added field, and the flag is DebugConfig.isDebug().
		String url = ApiRequestHelper.getUrl(40306, getServerName(), DebugConfig.isDebug());
		JSONObject requestData = ApiRequestHelper.getPostDataWithPhead(context);
		requestData.put("coinId", coinId);
		ApiRequest apiRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(requestData, DebugConfig.isDebug()), listener, errorListener);
		requestQueue.add(apiRequest);
	}

	public void finishFirstSearchTask(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception{
		String url = ApiRequestHelper.getUrl(40103, getServerName(), DebugConfig.isDebug());
		JSONObject requestData = ApiRequestHelper.getPostDataWithPhead(context);
		// The event code is fixed at 1008 rather than passed in by the caller.
		requestData.put("eventCode", 1008);
		ApiRequest apiRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(requestData, DebugConfig.isDebug()), listener, errorListener);
		requestQueue.add(apiRequest);
	}

    /**
     * 请求广告数据
     */
    public void getAdData(int adCode, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception{
        String url = ApiRequestHelper.getUrl(45000, getServerName(), DebugConfig.isDebug());
        JSONObject requestData = ApiRequestHelper.getPostDataWithPhead(context);
        // mustRequestAd is always sent as true alongside the caller's adCode.
        requestData.put("code", adCode);
        requestData.put("mustRequestAd", true);
        ApiRequest apiRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(requestData, DebugConfig.isDebug()), listener, errorListener);
        requestQueue.add(apiRequest);
    }

    /**
     * 判断渠道是否是广告渠道
     */
    public void isAdChannel(boolean installTbApp, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception{
        String url = ApiRequestHelper.getUrl(45001, getServerName(), DebugConfig.isDebug());
        JSONObject requestData = ApiRequestHelper.getPostDataWithPhead(context);
        // Forwards installTbApp unchanged as a JSON boolean.
        requestData.put("installTbApp", installTbApp);
        ApiRequest apiRequest = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(requestData, DebugConfig.isDebug()), listener, errorListener);
        requestQueue.add(apiRequest);
    }

	/**
	 * Server name read by every getUrl call in this class.
	 */
	@Override
	protected String getServerName() {
		return "quTaskCenter";
	}
}
