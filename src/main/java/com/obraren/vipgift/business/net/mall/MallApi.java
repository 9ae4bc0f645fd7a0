/*
 * Builds mall search requests. Each method gets a URL from ApiRequestHelper for its numbered
 * endpoint, starts from the phead post data, adds its own fields, wraps them with
 * getParamJsonObject and queues an ApiRequest whose listener receives the unwrapped data. Both
 * methods declare throws Exception, so a JSON or helper failure reaches the caller before anything
 * is queued.
 */
package com.obraren.vipgift.business.net.mall;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.net.ApiRequest;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.net.BaseNetApi;

import org.json.JSONObject;

/**
 * The mall's product search requests: the full search with its filters and the keyword
 * suggestions. Both answers hold their fields under "data", where SearchPresenter reads them.
 */
public class MallApi extends BaseNetApi {

    public MallApi(Context context) {
        super(context);
    }

    /**
     * Searches the catalogue. desc, startPrice and endPrice of -1 and isMall other than 1 are left
     * out, as in SearchApi.getProductListByAll; mallId below 0 and an empty source too.
     */
    public void getProductListByAll(String source, int searchType, String keyword, int sort, int desc, int pageNum, int pageSize,
                                    int isMall, int startPrice, int endPrice, int mallId, String tabId,
                                    Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        String url = ApiRequestHelper.getUrl(30325, getServerName(), DebugConfig.isDebug());
        JSONObject jsonParam = ApiRequestHelper.getPostDataWithPhead(context);
        jsonParam.put("searchType", searchType);
        // keyword and tabId are put without a check; with org.json, a null value removes the key
        // instead of sending JSON null.
        jsonParam.put("keyword", keyword);
        jsonParam.put("sort", sort);
        if (desc != -1) {
            jsonParam.put("desc", desc);
        }
        jsonParam.put("pageNum", pageNum);
        jsonParam.put("pageSize", pageSize);
        if (isMall == 1) {
            jsonParam.put("isMall", isMall);
        }
        // A price bound of 0 is still sent, because only -1 is left out; startPrice 0 with
        // endPrice -1 sends just startPrice.
        if (startPrice != -1) {
            jsonParam.put("startPrice", startPrice);
        }
        if (endPrice != -1) {
            jsonParam.put("endPrice", endPrice);
        }
        // mallId 0 is sent, since the test is >= 0.
        if (mallId >= 0) {
            jsonParam.put("mallId", mallId);
        }
        if (!TextUtils.isEmpty(source)) {
            jsonParam.put("source", source);
        }
        jsonParam.put("tabId", tabId);
        // The request is queued without a tag, so cancelTaskByTag cannot reach it.
        requestQueue.add(new ApiRequest(url, ApiRequestHelper.getParamJsonObject(jsonParam, DebugConfig.isDebug()), listener, errorListener));
    }

    public void getRelevanceKey(String keyword, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, boolean isDebug) throws Exception {
        // Same envelope and queue as the search, with only the keyword added; isDebug chooses both
        // the URL and how the parameters are wrapped.
        String url = ApiRequestHelper.getUrl(30310, getServerName(), isDebug);
        JSONObject jsonParam = ApiRequestHelper.getPostDataWithPhead(context);
        jsonParam.put("keyword", keyword);
        requestQueue.add(new ApiRequest(url, ApiRequestHelper.getParamJsonObject(jsonParam, isDebug), listener, errorListener));
    }

    @Override
    protected String getServerName() {
        // Also serves as the path-style service name, because getNewerServerName is not
        // overridden.
        return "quMall";
    }
}
