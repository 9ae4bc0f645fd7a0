/*
 * Builds and enqueues POST requests for the search screens, and each method follows the same
 * steps. It resolves a URL from a numeric interface id and the server name from getServerName,
 * starts from the common parameter object returned by getPostDataWithPhead, and adds its own
 * fields. It then wraps them with getParamJsonObject and adds the resulting ApiRequest to
 * requestQueue. No method returns a result; replies and failures reach the caller only through the
 * listener and error listener passed in. Some methods take the debug flag from the caller and
 * others read DebugConfig.isDebug() themselves; either way the one flag goes to both URL and
 * parameter building.
 */
package com.obraren.vipgift.main.search.api;

import android.content.Context;

import com.android.volley.Response;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.net.BaseNetApi;
import com.obraren.vipgift.business.net.ApiRequest;
import com.obraren.vipgift.business.net.ApiRequestHelper;
import com.obraren.vipgift.business.utils.PersonalUtils;

import org.json.JSONObject;

public class SearchApi extends BaseNetApi {

    /**
     * context and requestQueue, used by every method below, are not declared in this class, so
     * they come from BaseNetApi after this super call.
     */
    public SearchApi(Context context) {
        super(context);
    }

    /**
     * Besides keywordLocation, sends the value from PersonalUtils.getPersonal under the key "sex",
     * so the reply can differ per user for the same location.
     */
    public void getHotKey(int keywordLocation, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, boolean isDebug) throws Exception {
        String url = ApiRequestHelper.getUrl(30314, getServerName(), isDebug);
        JSONObject jsonParam = ApiRequestHelper.getPostDataWithPhead(context);
        jsonParam.put("sex", PersonalUtils.getPersonal(context));
        jsonParam.put("keywordLocation", keywordLocation);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(jsonParam, isDebug), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * Sends only the common parameters plus the keyword; the result screen's presenter fetches
     * suggestions through MallApi instead.
     */
    public void getRelevanceKey(String keyword, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, boolean isDebug) throws Exception {
        String url = ApiRequestHelper.getUrl(30310, getServerName(), isDebug);
        JSONObject jsonParam = ApiRequestHelper.getPostDataWithPhead(context);
        jsonParam.put("keyword", keyword);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(jsonParam, isDebug), listener, errorListener);
        requestQueue.add(request);
    }


    public void getProductList(String keyword, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, boolean isDebug) throws Exception {
        String url = ApiRequestHelper.getUrl(30309, getServerName(), isDebug);
        JSONObject jsonParam = ApiRequestHelper.getPostDataWithPhead(context);
        jsonParam.put("keyword", keyword);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(jsonParam, isDebug), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * @param keyword  关键词
     * @param sort     排序类型
     * @param desc     排序方向
     * @param pageNum  获取第几页
     * @param listener
     * @param errorListener
     * @throws Exception
     */
    public void getProductListByCoupon(String keyword, int sort, int desc, int pageNum,Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // All four values are sent exactly as given; unlike getProductListByAll, no value is
        // treated as "leave out".
        String url = ApiRequestHelper.getUrl(30324, getServerName(), DebugConfig.isDebug());
        JSONObject jsonParam = ApiRequestHelper.getPostDataWithPhead(context);
        jsonParam.put("keyword", keyword);
        jsonParam.put("sort", sort);
        jsonParam.put("desc", desc);
        jsonParam.put("pageNum", pageNum);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(jsonParam, DebugConfig.isDebug()), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * @param searchType    搜索类型
     * @param keyword       关键词
     * @param sort          排序字段标志
     * @param desc          排序方向：传-1则不传
     * @param pageNum       页码
     * @param pageSize      分页大小
     * @param isMall        是否商城专属：仅为1时传
     * @param startPrice    头券后价：传-1则不传
     * @param endPrice      尾券后价：传-1则不传
     * @param listener
     * @param errorListener
     * @throws Exception
     */
    public void getProductListByAll(int searchType, String keyword, int sort, int desc, int pageNum, int pageSize, int isMall, int startPrice, int endPrice, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        // The four optional fields use sentinels: for example desc -1, isMall 0, startPrice 10,
        // endPrice -1 sends startPrice 10 and omits desc, isMall and endPrice.
        String url = ApiRequestHelper.getUrl(30325, getServerName(), DebugConfig.isDebug());
        JSONObject jsonParam = ApiRequestHelper.getPostDataWithPhead(context);
        jsonParam.put("searchType", searchType);
        jsonParam.put("keyword", keyword);
        jsonParam.put("sort", sort);
        if (desc != -1){
            jsonParam.put("desc", desc);
        }
        jsonParam.put("pageNum", pageNum);
        jsonParam.put("pageSize", pageSize);
        // Any isMall other than 1 (0, 2, -1) drops the key entirely rather than sending that
        // value.
        if (isMall == 1){
            jsonParam.put("isMall", isMall);
        }
        if (startPrice != -1){
            jsonParam.put("startPrice", startPrice);
        }
        if (endPrice != -1){
            jsonParam.put("endPrice", endPrice);
        }
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(jsonParam, DebugConfig.isDebug())
                , listener, errorListener);
        requestQueue.add(request);

    }

    /**
     * isNeedInclude is sent as given, without any check on its value.
     */
    public void addProductToDatabase(String sourceId, int isNeedInclude, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, boolean isDebug) throws Exception{
        String url = ApiRequestHelper.getUrl(30311, getServerName(),isDebug);
        JSONObject jsonParam = ApiRequestHelper.getPostDataWithPhead(context);
        jsonParam.put("sourceId",sourceId);
        jsonParam.put("isNeedInclude",isNeedInclude);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(jsonParam,isDebug),listener,errorListener);
        requestQueue.add(request);
    }

    /**
     * SearchPresenter.loadData passes the tab id here as keywordLocation, the same parameter
     * getHotKey sends.
     */
    public void getHintText(int keywordLocation, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, boolean isDebug) throws Exception {
        String url = ApiRequestHelper.getUrl(30313, getServerName(), isDebug);
        JSONObject jsonParam = ApiRequestHelper.getPostDataWithPhead(context);
        jsonParam.put("keywordLocation", keywordLocation);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(jsonParam, isDebug), listener, errorListener);
        requestQueue.add(request);
    }

    /**
     * 搜索推荐商品
     * @param keyword
     * @param pageNum
     * @param pageSize
     * @param listener
     * @param errorListener
     * @throws Exception
     */
    public void getSearchRecommendList(String keyword, int pageNum, int pageSize, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener)  throws Exception {
        // pageSize comes from the caller; SearchPresenter passes its own pageSize of 20.
        String url = ApiRequestHelper.getUrl(30321, getServerName(), DebugConfig.isDebug());
        JSONObject jsonParam = ApiRequestHelper.getPostDataWithPhead(context);
        jsonParam.put("keyword", keyword);
        jsonParam.put("pageNum", pageNum);
        jsonParam.put("pageSize", pageSize);
        ApiRequest request = new ApiRequest(url, ApiRequestHelper.getParamJsonObject(jsonParam, DebugConfig.isDebug())
                , listener, errorListener);
        requestQueue.add(request);
    }

    @Override
    protected String getServerName() {
        // Feeds every getUrl call in this class, so all requests here resolve against the same
        // server name.
        return "quMall";
    }
}
