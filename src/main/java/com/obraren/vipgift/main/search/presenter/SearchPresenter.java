/*
 * Connects the search screens to the network layer and hands parsed results to one of two views.
 * The first constructor serves the result screen (view, SearchApi, MallApi) and the second serves
 * the search tab (dataView, SearchApi, MallNetApi). loadData and loadClassifyData use dataView and
 * mallNetApi, which only the second constructor sets, while getProductDataByAll and
 * loadRelevanceKey use view and mallApi, which only the first sets. Each response is parsed with
 * fastjson into beans and passed to the view. In most methods an empty reply, a failed request or
 * a thrown exception is reported as a null list or an error view. destroy clears the views so late
 * callbacks skip their updates.
 */
package com.obraren.vipgift.main.search.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.lifecycle.Lifecycle;
import com.obraren.vipgift.business.net.mall.MallApi;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.mall.MallNetApi;
import com.obraren.vipgift.main.red.RedpackManager;
import com.obraren.vipgift.main.search.api.SearchApi;
import com.obraren.vipgift.main.search.data.KeyBean;
import com.obraren.vipgift.main.search.data.RecommendKeyBean;
import com.obraren.vipgift.main.search.view.SearchDataView;
import com.obraren.vipgift.main.search.view.SearchResultView;

import java.util.List;

import org.json.JSONObject;

public class SearchPresenter implements Lifecycle {
    /**
     * Set only by the first constructor and cleared by destroy; every result-side callback checks
     * it for null before use.
     */
    private SearchResultView view;
    /**
     * Set only by the second constructor; tab-side updates are posted to the UI thread and check
     * it there.
     */
    private SearchDataView dataView;
    private MallNetApi mallNetApi;
    private int tabId;
    private int topicId;
    private SearchApi searchApi;
    private MallApi mallApi;
    /**
     * Sent as the page size with every getProductDataByAll and loadRecommendData request.
     */
    private int pageSize = 20;

    // 搜索商品总页数
    public int mProductListPageTotalCount = -1;

    /**
     * Leaves dataView, mallNetApi and tabId unset, so this instance is meant for the result-side
     * methods.
     */
    public SearchPresenter(Context context, SearchResultView view) {
        this.view = view;
        searchApi = new SearchApi(context);
        mallApi = new MallApi(context);
    }

    /**
     * The search tab's form: the tab's page (loadData), its hint text, and the paged topic flow
     * below it (loadClassifyData, after setTopicId).
     */
    public SearchPresenter(Context context, SearchDataView dataView, int tabId) {
        this.dataView = dataView;
        this.tabId = tabId;
        searchApi = new SearchApi(context);
        mallNetApi = new MallNetApi(context.getApplicationContext());
    }

    /**
     * loadClassifyData reads this field, so it must be set first; until then topicId is the int
     * default 0.
     */
    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    /**
     * Loads the tab's page and its search hint. A failed page shows the error view.
     */
    public void loadData(int tabId) {
        // The argument replaces the tabId given to the constructor and is used both for the page
        // and for the hint request.
        this.tabId = tabId;
        try {
            // The page request and the hint request are enqueued one after the other and neither
            // waits for the other's reply.
            mallNetApi.getMainPageFromNet(tabId, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // Parsing runs in the listener, and only the view update is posted to the UI
                    // thread; the bean is final so the Runnable can capture it.
                    final HomeDataBean homeDataBean = JSON.parseObject(jsonObject.toString(), HomeDataBean.class);
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dataView != null) {
                                dataView.updateView(homeDataBean);
                            }
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Only a failed page request shows the error view; a failed hint request is
                    // just logged.
                    showDataError();
                }
            }, DebugConfig.isDebug());
            searchApi.getHintText(tabId, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // A missing "keywords" key falls back to "[]", and the early return then
                    // leaves the hint unchanged; otherwise only the first entry is shown, so
                    // ["a","b"] shows "a".
                    List<String> keywords = JSON.parseArray(jsonObject.optString("keywords", "[]"), String.class);
                    if (keywords == null || keywords.isEmpty()) {
                        return;
                    }
                    final String hint = keywords.get(0);
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (dataView != null) {
                                dataView.updateHintTextView(hint);
                            }
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            // If getMainPageFromNet throws, getHintText is never sent and only the error view
            // appears.
            e.printStackTrace();
            showDataError();
        }
    }

    /**
     * Loads page pageNum of the topic flow set by setTopicId. A failure ends the flow (null list).
     */
    public void loadClassifyData(int pageNum) {
        try {
            mallNetApi.getFlowData(topicId, pageNum, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // optString yields an empty string when "productList" is absent, which becomes
                    // a null list, the same signal the view gets on failure.
                    String data = jsonObject.optString("productList");
                    final List<ClassifyInfosBean> list = TextUtils.isEmpty(data) ? null : JSON.parseArray(data, ClassifyInfosBean.class);
                    updateFlow(list);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    updateFlow(null);
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
            updateFlow(null);
        }
    }

    /**
     * Every outcome of loadClassifyData ends here, so the view gets exactly one update per call, a
     * list or null.
     */
    private void updateFlow(final List<ClassifyInfosBean> list) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (dataView != null) {
                    dataView.updateFlowDataView(list);
                }
            }
        });
    }

    private void showDataError() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (dataView != null) {
                    dataView.showErrorView();
                }
            }
        });
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {

    }


    @Override
    public void destroy() {
        // mallNetApi is not cleared here; callbacks already in flight still run but skip their
        // updates because the views are null.
        view = null;
        dataView = null;
        searchApi = null;
        mallApi = null;
    }


    /**
     * 根据用户搜索词 获取对应商品集合
     * @param page
     */
    public void getProductDataByCoupon(String key, int sort, int desc, int page) {
        // Returning here sends no callback to the view at all, unlike the failure paths below,
        // which report null.
        if (view == null || searchApi == null) {
            return;
        }
        try {
            searchApi.getProductListByCoupon(key, sort, desc, page, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // The flag stays true unless parsing "mallProductInfos" gives a non-null list,
                    // so a null reply, a missing key or a failed parse all end in
                    // updateListView(null).
                    boolean isResultError = true;
                    if (jsonObject != null) {
                        String data = jsonObject.optString("mallProductInfos");
                        if (!TextUtils.isEmpty(data)) {
                            List<ProductInfo> productInfoArrayList = JSONArray.parseArray(data, ProductInfo.class);
                            if (productInfoArrayList != null) {
                                isResultError = false;
                                if (view != null) {
                                    view.updateListView(productInfoArrayList);
                                }
                            }
                        }
                    }
                    if (isResultError && view != null) {
                        view.updateListView(null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                    if (view != null) {
                        view.updateListView(null);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (view != null) {
                view.updateListView(null);
            }
        }
    }

    public void getProductDataByAll(int searchType, String keyword, int sort, int desc, int pageNum, int isMall, int startPrice, int endPrice, int mallId) {
        // Same search without a source; null is passed on to MallApi as the source.
        getProductDataByAll(null,searchType,keyword,sort,desc,pageNum,isMall,startPrice,endPrice,mallId);
    }

    /**
     * @param searchType 搜索类型
     * @param keyword    关键字
     * @param sort       排序字段标志
     * @param desc       排序方向
     * @param pageNum    分页页码
     * @param isMall     是否商城专属
     * @param startPrice 头券后价： 不传或者-1
     * @param endPrice   尾券后价 不传或者-1
     * @param mallId
     */
    public void getProductDataByAll(String source,int searchType, String keyword, int sort, int desc, int pageNum, int isMall, int startPrice, int endPrice, int mallId) {
        // Also returns silently when built with the tab constructor, since mallApi is set only by
        // the first constructor.
        if (view == null || mallApi == null) {
            return;
        }
        //保存已搜索信息
        PreferenceUtils preferenceUtils = PreferenceUtils.getDefaultSharedPreference(AppHelper.getApplicationContext());
        preferenceUtils.putBoolean("is_has_searched", true);
        preferenceUtils.commit();
        try {
            mallApi.getProductListByAll(source, searchType, keyword, sort, desc, pageNum, pageSize, isMall,
                startPrice, endPrice, mallId, String.valueOf(90020), new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        boolean isResultError = true;

                        if (jsonObject != null) {
                            JSONObject jsonData = jsonObject.optJSONObject("data");
                            if (jsonData != null) {
                                // 存在跳转地址时，直接跳转到对应页面关闭当前页面
                                String action = jsonData.optString("action");
                                // When an action is present, the code navigates, closes the view
                                // and returns, so neither the list update nor the null fallback
                                // runs, and the page count keeps its previous value.
                                if (!TextUtils.isEmpty(action)) {
                                    RouteNavigator.navigation(action, AppHelper.getApplicationContext());
                                    if (view != null) {
                                        view.close();
                                    }
                                    return;
                                }
                                // Stays -1 until a reply with a data object or a failure sets it;
                                // a reply without "pageTotalCount" gives 0.
                                mProductListPageTotalCount = jsonData.optInt("pageTotalCount", 0);
                                String data = jsonData.optString("mallProductInfos");
                                String recommendInfos = jsonData.optString("recommendInfos");
                                String recommendKeywords = jsonData.optString("recommendKeywords");
                                // Both recommendation lists stay null when their keys are absent,
                                // and are passed on as null.
                                List<RecommendKeyBean> recommendKeyList = null;
                                if(!TextUtils.isEmpty(recommendKeywords)){
                                    recommendKeyList = JSONArray.parseArray(recommendKeywords,RecommendKeyBean.class);
                                }
                                List<ProductInfo> recommendProductList = null;
                                if (!TextUtils.isEmpty(recommendInfos)) {
                                    recommendProductList = JSONArray.parseArray(recommendInfos, ProductInfo.class);
                                }
                                if (!TextUtils.isEmpty(data)) {
                                    List<ProductInfo> productInfoArrayList = JSONArray.parseArray(data, ProductInfo.class);
                                    if (productInfoArrayList != null) {
                                        isResultError = false;
                                        if (view != null) {
                                            // Recommended keywords are passed only with page 1;
                                            // later pages send the product list and recommended
                                            // products but no keywords.
                                            if (pageNum == 1) {
                                                view.updateRecommendKeyList(recommendKeyList);
                                            }
                                            view.updateListView(productInfoArrayList);
                                            view.setRecommenList(recommendProductList);
                                            // Runs only after a non-null product list was
                                            // delivered to a live view.
                                            RedpackManager.getInstance().checkRebateRedpackList(String.valueOf(90020));
                                        }
                                    }
                                }
                            }
                        }
                        // Covers a null reply, a missing data object and an empty or unparseable
                        // "mallProductInfos"; the action path returned earlier and never reaches
                        // here.
                        if (isResultError && view != null) {
                            view.updateListView(null);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A failed request sets the page count to 0, the same as a reply missing
                        // "pageTotalCount".
                        mProductListPageTotalCount = 0;

                        volleyError.printStackTrace();
                        if (view != null) {
                            view.updateListView(null);
                        }
                    }
                });
        } catch (Exception e) {
            // A request that could not even be built is treated like a failed one: count 0 and a
            // null list.
            mProductListPageTotalCount = 0;

            e.printStackTrace();
            if (view != null) {
                view.updateListView(null);
            }
        }
    }


    /**
     * 获取搜索推荐的分页数据
     * @param keyword
     * @param pageNum
     */
    public void loadRecommendData(String keyword, int pageNum) {
        try {
            // Uses searchApi and the shared pageSize; the reply's "productList" goes to
            // updateRecommendData, and null is sent there on an empty key, a failed parse or an
            // error.
            searchApi.getSearchRecommendList(keyword, pageNum, pageSize, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    String data = jsonObject.optString("productList");
                    boolean isResultError = true;
                    if (!TextUtils.isEmpty(data)) {
                        List<ProductInfo> productInfoArrayList = JSONArray.parseArray(data, ProductInfo.class);
                        if (productInfoArrayList != null) {
                            isResultError = false;
                            if (view != null) {
                                view.updateRecommendData(productInfoArrayList);

                            }
                        }
                    }
                    if (isResultError && view != null) {
                        view.updateRecommendData(null);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    if (view != null) {
                        view.updateRecommendData(null);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            if (view != null) {
                view.updateRecommendData(null);
            }
        }
    }


    public void addProductToStorage(String sourceId, int isNeedInclude) {
        try {
            // Nothing is reported to a view; success is only logged and failures only printed.
            searchApi.addProductToDatabase(sourceId, isNeedInclude, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    LogUtils2.cptLog("插入成功");
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 获取联想关键词
    public void loadRelevanceKey(String keyword) {
        try {
            // Goes through MallApi, whose reply nests the suggestions under "data", rather than
            // through SearchApi.getRelevanceKey.
            mallApi.getRelevanceKey(keyword, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    if (view == null) {
                        return;
                    }
                    JSONObject data = jsonObject.optJSONObject("data");
                    // A reply without a "data" object gives no view update, while an empty
                    // suggestion string sends null.
                    if (data != null) {
                        String mallSearchSuggestionList = data.optString("mallSearchSuggestionList");
                        if (TextUtils.isEmpty(mallSearchSuggestionList)) {
                            view.updateRelevanceView(null);
                        } else {
                            List<KeyBean> keyBeans = JSON.parseArray(mallSearchSuggestionList, KeyBean.class);
                            view.updateRelevanceView(keyBeans);
                        }
                    }
                }
            }, new Response.ErrorListener() {
                // Errors are ignored, so the view keeps whatever suggestions it last showed.
                @Override
                public void onErrorResponse(VolleyError volleyError) {

                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
