/*
 * Builds and queues the Mine page's three POST requests. Each method takes the URL for its
 * function id on the server named by getServerName and starts from the common post data with its
 * phead. It then adds its own fields, wraps the body with getParamJsonObject and adds an
 * ApiRequest to the shared requestQueue. The response or error comes back later through the given
 * listeners, not as a return value.
 */
package com.obraren.vipgift.main.mine.model;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.net.ApiRequest;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.net.BaseNetApi;
import com.obraren.vipgift.business.utils.PersonalUtils;
import com.obraren.vipgift.main.mine.constant.MineConstants;
import com.obraren.vipgift.main.main.MainTabConstants;

import org.json.JSONObject;

/**
 * The Mine page's requests: its modules, the user part and the recommendation flow.
 */
public class MineNetModel extends BaseNetApi {

    public MineNetModel(Context context) {
        super(context);
    }

    /**
     * Adds the Mine tab id and the personal value to the common fields. JSONObject.put declares
     * JSONException, which the throws clause passes on to the caller.
     */
    public void getMineData(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(MineConstants.FunctionId.FUNID_ME_PAGE_DATA, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        obj.put("tabId", MainTabConstants.TabId.MINE_TAB);
        obj.put("personal", PersonalUtils.getPersonal(context));
        requestQueue.add(new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener));
    }

    public void getMineUserInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(MineConstants.FunctionId.FUNID_ME_PAGE_USER_INFO, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        requestQueue.add(new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener));
    }

    /**
     * pageNum and pageSize go to the server as given, along with the personal value, so the caller
     * keeps track of which page to ask for next.
     */
    public void getMineFlowData(int pageNum, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(MineConstants.FunctionId.FUNID_ME_PAGE_FLOW_DATA, getServerName(), DebugConfig.isDebug());
        JSONObject obj = ApiRequestHelper.getPostDataWithPhead(context);
        obj.put("pageNum", pageNum);
        obj.put("pageSize", pageSize);
        obj.put("personal", PersonalUtils.getPersonal(context));
        requestQueue.add(new ApiRequest(url, ApiRequestHelper.getParamJsonObject(obj, DebugConfig.isDebug()), listener, errorListener));
    }

    @Override
    protected String getServerName() {
        return "quMall";
    }
}
