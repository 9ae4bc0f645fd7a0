/*
 * Drives the favourites page through MallNetApi. getCollectList pages the favourites, getTopicId
 * fetches the page data the view uses for its topic module, and getProductList pages the topic's
 * products, reloading ads on page 1. getProductList and loadAdList read mTopicId at call time, so
 * setTopicId must run before them; until then the topic id is 0. Parsing happens in the response
 * callback, and only the view update goes through post.
 */
package com.obraren.vipgift.main.collectCenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.ad.bean.AdInfo;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.lifecycle.Lifecycle;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.collectCenter.bean.CollectCenterBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.mall.MallNetApi;

import org.json.JSONObject;

import java.util.List;

/**
 * 收藏中心：收藏列表分页，收藏完后加载本页的推荐专题（及其中的广告）并分页取推荐商品
 */
public class CollectCenterPresenter implements Lifecycle {

    private static final int PAGE_SIZE = 20;

    private CollectCenterView mView;
    private MallNetApi mMallNetApi;
    private boolean mDestroyed;
    private int mTabId;
    private int mTopicId;

    public CollectCenterPresenter(Context context, CollectCenterView view) {
        mView = view;
        mMallNetApi = new MallNetApi(context);
    }

    public void setTabId(int tabId) {
        mTabId = tabId;
    }

    public void setTopicId(int topicId) {
        mTopicId = topicId;
    }

    /**
     * 收藏列表第 page 页；失败时显示错误页
     */
    public void getCollectList(int page) {
        try {
            mMallNetApi.getCollectList(page, PAGE_SIZE, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The whole response is mapped to CollectCenterBean before the switch to the
                    // UI thread.
                    final CollectCenterBean bean = JSON.parseObject(response.toString(), CollectCenterBean.class);
                    post(() -> mView.updateCollectListView(bean));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    post(() -> mView.showErrorView());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A throw while the request is built also reports the error on the UI thread, through
            // post.
            post(() -> mView.showErrorView());
        }
    }

    /**
     * 本页（tabId）的页面数据，其中的推荐专题决定下面推荐商品的来源；取不到时推荐到此为止（收藏列表照旧）
     */
    public void getTopicId() {
        try {
            mMallNetApi.getMainPageFromNet(mTabId, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    final HomeDataBean homeDataBean = JSON.parseObject(response.toString(), HomeDataBean.class);
                    // A null parse counts as having no topic: the view gets a null product list,
                    // the same signal as a request failure.
                    if (homeDataBean == null) {
                        post(() -> mView.updateProductList(null));
                        return;
                    }
                    post(() -> mView.updateTopicIdModule(homeDataBean));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    post(() -> mView.updateProductList(null));
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
            post(() -> mView.updateProductList(null));
        }
    }

    /**
     * 推荐专题的商品第 page 页；第一页时一并重新取专题里的广告
     */
    public void getProductList(final int page) {
        if (page == 1) {
            // Page 1 clears the old ads before the new ad request, so a previous topic's ads do
            // not linger when that request fails or returns none.
            post(() -> mView.clearAdData());
            loadAdList();
        }
        try {
            mMallNetApi.getFlowData(mTopicId, page, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    String json = response.optString("mallProductInfoList");
                    // A missing mallProductInfoList yields null, which the view receives exactly
                    // as it would a failure.
                    final List<ClassifyInfosBean> list = TextUtils.isEmpty(json) ? null : JSON.parseArray(json, ClassifyInfosBean.class);
                    post(() -> mView.updateProductList(list));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    post(() -> mView.updateProductList(null));
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
            post(() -> mView.updateProductList(null));
        }
    }

    private void loadAdList() {
        try {
            mMallNetApi.getAdListFromNet(mTabId, mTopicId, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    String json = response.optString("adList");
                    final List<AdInfo> list = TextUtils.isEmpty(json) ? null : JSON.parseArray(json, AdInfo.class);
                    // An empty or missing ad list posts nothing, leaving the ads that
                    // getProductList cleared.
                    if (list != null && !list.isEmpty()) {
                        post(() -> mView.updateAdData(list));
                    }
                }
            }, null, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every view update passes through here, so the mDestroyed check runs on the UI thread just
     * before the update.
     */
    private void post(Runnable runnable) {
        ThreadUtils.runInUIThread(() -> {
            if (!mDestroyed) {
                runnable.run();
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
        // Setting the flag stops updates that post has already queued.
        mDestroyed = true;
        mMallNetApi.destroy();
    }
}
