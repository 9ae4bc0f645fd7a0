/*
 * Loads paged product lists for a category through MallNetApi, and a ranking strip through
 * SecondClassifyNetModel or MallNetApi. getInfosData fetches a full page with its sort tabs and
 * hands it to ClassifyInfosView directly. It also remembers the sort, so loadMore can ask for the
 * next page in the same order. loadMore and loadClassifySecondData go through loadPage, which
 * reports by EventBus instead. Setters must run before the loads, because each request reads the
 * stored ids at call time. Callbacks run on the UI thread and stop once destroy sets mDestroyed.
 */
package com.obraren.vipgift.main.classify.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.orderjson.JsonResponse;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.lifecycle.Lifecycle;
import com.obraren.vipgift.main.classify.bean.ClassifyEventDataBean;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.classify.bean.ClassifyTabBean;
import com.obraren.vipgift.main.classify.event.ClassifyEvent;
import com.obraren.vipgift.main.classify.hint.ClassifyInfosView;
import com.obraren.vipgift.main.classify.net.SecondClassifyNetModel;
import com.obraren.vipgift.main.mall.MallNetApi;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类商品列表：第一页（连同排序页签）交给界面，后续页以 ClassifyEvent 发出
 * （5 有数据，6 没有更多，7 出错），页面按分类 id、来源页签、排序过滤
 */
public class ClassifyInfoPresenter implements Lifecycle {

    /**
     * Page size used by every list request, for first and later pages alike; the ranking uses
     * RANKING_SIZE instead.
     */
    public static final int mPageSize = 20;

    /**
     * 分类排行榜模块展示的商品数
     */
    private static final int RANKING_SIZE = 3;

    private ClassifyInfosView mView;
    private MallNetApi mMallNetApi;
    private SecondClassifyNetModel mSecondClassifyNetModel;
    private boolean mDestroyed;

    /**
     * Stays -1 until setCategory runs, and is sent as is, so earlier loads request category -1.
     */
    private int mCategoryId = -1;
    private String mRecommendId;
    private int mTabId;
    private int mTopicId;
    /**
     * Last sort used by getInfosData. loadMore reuses it together with mIsPositive, so loadMore
     * before any getInfosData asks for the default sort (-1) with direction 0.
     */
    private int mSortId = -1;
    private boolean mIsPositive = true;

    public ClassifyInfoPresenter(Context context, ClassifyInfosView view) {
        mView = view;
        mMallNetApi = new MallNetApi(context);
        mSecondClassifyNetModel = new SecondClassifyNetModel(context);
    }

    public void setCategory(int categoryId) {
        mCategoryId = categoryId;
    }

    public void setRecommendId(String recommendId) {
        mRecommendId = recommendId;
    }

    public void setTabId(int tabId) {
        mTabId = tabId;
    }

    public void setTopicId(int topicId) {
        mTopicId = topicId;
    }

    public void getInfosData(int page, int sortId, boolean isPositive) {
        getInfosData(page, sortId, isPositive, true);
    }

    /**
     * @param sortId     排序页签 id，-1 为默认排序
     * @param isPositive 升序
     * @param showError  失败时是否显示错误页（下拉刷新时保留已有列表）
     */
    public void getInfosData(int page, int sortId, boolean isPositive, final boolean showError) {
        // Sort and direction are stored before the request, even if it later fails, so the next
        // loadMore follows the newly chosen sort.
        mSortId = sortId;
        mIsPositive = isPositive;
        try {
            // isPositive true is sent as direction 0, and false as 1.
            mMallNetApi.getCategoryInfoList(mCategoryId, page, mPageSize, sortId, isPositive ? 0 : 1, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    ThreadUtils.runInUIThread(() -> {
                        if (mDestroyed) {
                            return;
                        }
                        // parseList turns missing fields into empty lists, so the view never
                        // receives null.
                        List<ClassifyTabBean> tabs = parseList(response.optString("sortList"), ClassifyTabBean.class);
                        List<ClassifyInfosBean> infos = parseList(response.optString("productList"), ClassifyInfosBean.class);
                        // An empty product list still counts as success here; unlike loadPage,
                        // this path sends no end-of-data signal.
                        mView.updateClassifyInfosView(tabs, infos);
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ThreadUtils.runInUIThread(() -> {
                        // With showError false, a failed refresh keeps the current list and shows
                        // nothing.
                        if (!mDestroyed && showError) {
                            mView.showErrorView();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A throw while the request is built reports on the calling thread, without
            // runInUIThread or the mDestroyed check.
            if (showError) {
                mView.showErrorView();
            }
        }
    }

    /**
     * 当前分类、当前排序的下一页
     */
    public void loadMore(int page) {
        // The payload is filled before the request, so failure events carry the same identifiers
        // as successes.
        ClassifyEventDataBean dataBean = new ClassifyEventDataBean();
        dataBean.setId(mCategoryId);
        dataBean.setTabId(mTabId);
        dataBean.setSortedId(mSortId);
        loadPage(mCategoryId, page, mSortId, mIsPositive ? 0 : 1, dataBean);
    }

    /**
     * 二级分类页：叶子分类 categoryLeaf 在排序 sortId 下的第 page 页
     */
    public void loadClassifySecondData(int page, int categoryId, int categoryLeaf, int sortId) {
        // The leaf id is both requested and stored in the payload. No tab id is set, and the
        // direction is fixed at 0, the ascending value.
        ClassifyEventDataBean dataBean = new ClassifyEventDataBean();
        dataBean.setId(categoryLeaf);
        dataBean.setSortedId(sortId);
        loadPage(categoryLeaf, page, sortId, 0, dataBean);
    }

    /**
     * dataBean is final because the callbacks fill it later with the parsed list before posting
     * it.
     */
    private void loadPage(int categoryId, int page, int sortId, int direction, final ClassifyEventDataBean dataBean) {
        try {
            mMallNetApi.getCategoryInfoList(categoryId, page, mPageSize, sortId, direction, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    ThreadUtils.runInUIThread(() -> {
                        if (mDestroyed) {
                            return;
                        }
                        List<ClassifyInfosBean> infos = parseList(response.optString("productList"), ClassifyInfosBean.class);
                        dataBean.setInfosBeanList(infos);
                        // An empty or missing productList posts kind 6 even on the first page
                        // requested, with an empty list in the payload rather than null.
                        EventBus.getDefault().post(new ClassifyEvent(infos.isEmpty() ? 6 : 5, dataBean));
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ThreadUtils.runInUIThread(() -> {
                        if (!mDestroyed) {
                            EventBus.getDefault().post(new ClassifyEvent(7, dataBean));
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // This failure post skips the UI-thread hop and the mDestroyed check that the error
            // listener applies.
            EventBus.getDefault().post(new ClassifyEvent(7, dataBean));
        }
    }

    /**
     * 分类排行榜模块：有推荐位时按推荐位取，否则取分类专题（topicId）的前几名
     */
    public void getRankingInfosData() {
        try {
            // The recommend slot wins when both it and a topic are set. With neither set, no
            // request is sent and the view is never updated.
            if (!TextUtils.isEmpty(mRecommendId)) {
                // Always asks for page 1 with RANKING_SIZE items. No error listener is passed, so
                // a failure leaves the module as it was.
                mSecondClassifyNetModel.getSecondClassifyRecommendId(1, RANKING_SIZE, mCategoryId, mRecommendId, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        ThreadUtils.runInUIThread(() -> {
                            updateRanking(response.optString("productList"));
                        });
                    }
                }, null);
            } else if (mTopicId > 0) {
                // This path receives a JsonResponse rather than a JSONObject, but reads the same
                // productList field.
                mMallNetApi.getDataListFromNet(1, RANKING_SIZE, mTopicId, new Response.Listener<JsonResponse>() {
                    @Override
                    public void onResponse(JsonResponse response) {
                        ThreadUtils.runInUIThread(() -> {
                            updateRanking(response.optString("productList"));
                        });
                    }
                }, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the UI thread. An empty or missing list keeps whatever ranking the view already
     * shows.
     */
    private void updateRanking(String json) {
        if (mDestroyed) {
            return;
        }
        List<ProductInfo> list = parseList(json, ProductInfo.class);
        if (!list.isEmpty()) {
            mView.updateRankingInfosView(list);
        }
    }

    /**
     * Empty input and a null parse both become a new empty list, so callers never need a null
     * check.
     */
    private static <T> List<T> parseList(String json, Class<T> clazz) {
        List<T> list = TextUtils.isEmpty(json) ? null : JSON.parseArray(json, clazz);
        return list == null ? new ArrayList<T>() : list;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        // Both network helpers are destroyed, since getRankingInfosData may have used either.
        mDestroyed = true;
        mMallNetApi.destroy();
        mSecondClassifyNetModel.destroy();
    }
}
