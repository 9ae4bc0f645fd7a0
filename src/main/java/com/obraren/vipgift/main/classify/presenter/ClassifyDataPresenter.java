/*
 * Loads the category tree for a classify tab. When allowed, it first shows a cached copy, then
 * refreshes from MallNetApi and re-caches the category list. deliver turns the JSON into tab, icon
 * and banner lists, taking the tabs either from the children of the selected category (multi-level
 * mode) or from the top level. The other public methods fetch search hints, the title-bar image,
 * the login icon and a config value, and each reports through ClassifyView. Network callbacks hop
 * to the UI thread and drop their result once destroy has set mDestroyed. isMultipleLevel must be
 * set before getClassifyData for the tab choice to apply.
 */
package com.obraren.vipgift.main.classify.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.cache.CacheHelper;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.lifecycle.Lifecycle;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.classify.hint.ClassifyView;
import com.obraren.vipgift.main.classify.hint.HintTextUpdater;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.mall.MallNetApi;
import com.obraren.vipgift.main.search.api.SearchApi;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页签数据：一级分类（页签）、当前分类的图标（叶子分类）和横幅，以及搜索提示、标题栏背景、弹层
 */
public class ClassifyDataPresenter implements Lifecycle {

    /**
     * Prefix of the cache key. The category id is appended, plus a _time suffix for the second key
     * given to getCommonCache, so each category has its own entry.
     */
    private static final String CACHE_KEY = "classify_cache_key";
    /**
     * 搜索提示在分类页的位置
     */
    private static final int HINT_KEYWORD_LOCATION = 6;

    private ClassifyView mView;
    private HintTextUpdater mHintTextUpdater;
    private MallNetApi mMallNetApi;
    private SearchApi mSearchApi;
    /**
     * Set by destroy and checked in the UI-thread callbacks, so results that arrive after teardown
     * never touch the view.
     */
    private boolean mDestroyed;
    /**
     * Page id of this tab. It selects the main-page data for the title bar and must match the id
     * passed to loadPopDialogData.
     */
    private int mTabId;
    /**
     * When true, deliver shows the children of the selected category as tabs instead of the
     * top-level list.
     */
    private boolean mIsMultipleLevel;
    private String mTopicTitleImg;

    public ClassifyDataPresenter(Context context, ClassifyView view) {
        mView = view;
        mMallNetApi = new MallNetApi(context);
        mSearchApi = new SearchApi(context);
    }

    /**
     * Constructor for pages with a search box. Without a HintTextUpdater, loadHint does nothing
     * and deliver never calls showFirstTab.
     */
    public ClassifyDataPresenter(Context context, ClassifyView view, HintTextUpdater hintTextUpdater, int tabId) {
        this(context, view);
        mHintTextUpdater = hintTextUpdater;
        mTabId = tabId;
    }

    public void isMultipleLevel(boolean isMultipleLevel) {
        mIsMultipleLevel = isMultipleLevel;
    }

    public void setTopicTitleImg(String topicTitleImg) {
        mTopicTitleImg = topicTitleImg;
    }

    public void getClassifyData(int categoryId) {
        getClassifyData(categoryId, true);
    }

    /**
     * @param useCache 先用上次的分类结果显示（性别切换后重取时不用）
     */
    public void getClassifyData(final int categoryId, boolean useCache) {
        // The cache is read synchronously before the request, so a cached tree can be on screen
        // while the network call is pending. With useCache false, cached stays null, which also
        // lets a later network error show the error view.
        final String cached = useCache ? CacheHelper.getCommonCache(CACHE_KEY + categoryId, CACHE_KEY + categoryId + "_time").getData() : null;
        if (!TextUtils.isEmpty(cached)) {
            // Cached data holds no banners, so this first delivery passes a null banner JSON and
            // the banner list stays empty until the network response arrives.
            deliver(categoryId, cached, null);
        }
        try {
            mMallNetApi.getAllCategory(categoryId, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    ThreadUtils.runInUIThread(() -> {
                        if (mDestroyed) {
                            return;
                        }
                        String categories = response.optString("categoryNewList");
                        // An empty or missing categoryNewList counts as failure even when a cached
                        // tree is already showing, and nothing is cached.
                        if (TextUtils.isEmpty(categories)) {
                            mView.showErrorView();
                            return;
                        }
                        // Only the category JSON is cached, keyed per category id, so banners come
                        // only from a network response.
                        CacheHelper.saveCache(CACHE_KEY + categoryId, categories);
                        deliver(categoryId, categories, response.optString("bannerList"));
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    ThreadUtils.runInUIThread(() -> {
                        // A network failure stays silent when cached data was already delivered,
                        // so the user keeps the cached view.
                        if (!mDestroyed && TextUtils.isEmpty(cached)) {
                            mView.showErrorView();
                        }
                    });
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A throw while the request is built shows the error view at once, on the calling
            // thread, even when cached data was shown.
            mView.showErrorView();
        }
    }

    /**
     * 多级分类页的页签是所选分类（任一级；树里没有它时显示错误页）的子分类；否则页签是一级分类，并带出"今日推荐"页签
     */
    private void deliver(int categoryId, String categoriesJson, String bannerJson) {
        List<ClassifyBean> categories = JSON.parseArray(categoriesJson, ClassifyBean.class);
        // A null parse result is treated as an empty tree, which gives empty tabs in top-level
        // mode and the error view in multi-level mode.
        if (categories == null) {
            categories = new ArrayList<>();
        }
        ArrayList<HomeItemBean> bannerList = new ArrayList<>();
        if (!TextUtils.isEmpty(bannerJson)) {
            List<HomeItemBean> banners = JSON.parseArray(bannerJson, HomeItemBean.class);
            if (banners != null) {
                bannerList.addAll(banners);
            }
        }
        List<ClassifyBean> tabs = categories;
        // Example: with tree [A(id 1, children [B(id 2, children [C(id 5)])])] and categoryId 2,
        // find returns B and the tabs become [C]. With categoryId 9, the error view shows.
        if (mIsMultipleLevel) {
            ClassifyBean category = find(categories, categoryId);
            if (category == null) {
                mView.showErrorView();
                return;
            }
            // The children are put into a new list, so the view receives a list separate from the
            // bean's own.
            tabs = category.getLeafCategories() != null ? new ArrayList<>(category.getLeafCategories()) : new ArrayList<>();
        } else if (mHintTextUpdater != null) {
            // In top-level mode with a search box, showFirstTab is signalled before
            // updateClassifyView, once for the cached delivery and again for the network one.
            mView.showFirstTab();
        }
        ArrayList<ClassifyBean> iconList = new ArrayList<>();
        // Icons are the children of the first tab only. An empty tab list, or a first tab without
        // children, yields an empty icon list.
        if (!tabs.isEmpty() && tabs.get(0).getLeafCategories() != null) {
            iconList.addAll(tabs.get(0).getLeafCategories());
        }
        mView.updateClassifyView(tabs, iconList, bannerList);
    }

    /**
     * 分类树里 id 为 categoryId 的分类（任一级），没有时 null
     */
    private static ClassifyBean find(List<ClassifyBean> categories, int categoryId) {
        // Depth-first in list order: each node is checked before its descendants and the first
        // match wins. A duplicate id inside an earlier branch therefore beats one in a later
        // sibling.
        for (ClassifyBean bean : categories) {
            ClassifyBean found = bean.getId() == categoryId ? bean
                    : bean.getLeafCategories() != null ? find(bean.getLeafCategories(), categoryId) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * 搜索框轮播提示
     */
    public void loadHint() {
        if (mHintTextUpdater == null) {
            return;
        }
        try {
            // No error listener is given, so a failed hint request changes nothing on screen.
            mSearchApi.getHintText(HINT_KEYWORD_LOCATION, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    ThreadUtils.runInUIThread(() -> {
                        if (mDestroyed) {
                            return;
                        }
                        String json = response.optString("keywords");
                        List<String> keywords = TextUtils.isEmpty(json) ? null : JSON.parseArray(json, String.class);
                        if (keywords != null && !keywords.isEmpty()) {
                            // The first keyword becomes the visible hint and the whole list feeds
                            // the rotation. An empty or missing keywords array leaves both
                            // unchanged.
                            mHintTextUpdater.updateHintTextView(keywords.get(0));
                            mHintTextUpdater.updateHintListTextView(keywords);
                        }
                    });
                }
            }, null, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 本页签的弹层：数据由界面自己通过弹层管理加载，这里只通知可以弹
     */
    public void loadPopDialogData(int tabId) {
        // Only the presenter whose mTabId equals the given id reacts. Others, and destroyed
        // presenters, ignore the call.
        if (!mDestroyed && tabId == mTabId) {
            mView.loadCommonLayerDialog();
        }
    }

    /**
     * 标题栏背景图（"顶部图,底部图"）
     */
    public void loadHomeTitleBarImg() {
        try {
            mMallNetApi.getMainPageFromNet(mTabId, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    ThreadUtils.runInUIThread(() -> {
                        if (!mDestroyed) {
                            // The string is passed through unparsed, and an absent field arrives
                            // as an empty string.
                            mView.updateHomeTitleBarImg(response.optString("backgroundImg"));
                        }
                    });
                }
            }, null, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录入口图标变了时重新加载弹层数据
     */
    public void loadLoginIcon() {
        try {
            mMallNetApi.getLoginIcon(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    ThreadUtils.runInUIThread(() -> {
                        // Only a non-empty icon triggers a reload of the layer data, and the icon
                        // value itself is not passed on.
                        if (!mDestroyed && !TextUtils.isEmpty(response.optString("icon"))) {
                            mView.loadCommonLayerDialogData();
                        }
                    });
                }
            }, null, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分类页列表里推荐分割线出现的最小页数
     */
    public void getClassifyTypeLine() {
        try {
            // Reads config key classify_type_line_page. A missing or non-numeric data field
            // becomes 0.
            mMallNetApi.getCommonConfig(1, "classify_type_line_page", new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    ThreadUtils.runInUIThread(() -> {
                        if (!mDestroyed) {
                            mView.updateClassifyTypeLine(response.optInt("data", 0));
                        }
                    });
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        // Setting the flag makes callbacks already queued for the UI thread skip the view.
        mDestroyed = true;
        mMallNetApi.destroy();
    }
}
