/*
 * Loads the category tree and the search-box hint keywords for the category screen and pushes the
 * results to a CategoryCallback. initData runs only once: it shows any cached category JSON right
 * away, then fetches the network copy. The network copy replaces both the display and the cache
 * only when its text differs from what was last shown. The destroyed flag set by destroy makes
 * later responses and queued UI tasks return without touching the callback. Hint keywords rotate:
 * the one shown is the keyword after the one last tapped, which is kept in shared preferences, and
 * changeSearchHint moves to the next.
 */
package com.obraren.vipgift.main.category.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.cache.CacheHelper;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.lifecycle.Lifecycle;
import com.obraren.vipgift.business.utils.PreferenceUtils;
import com.obraren.vipgift.main.category.callback.CategoryCallback;
import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.mall.MallNetApi;
import com.obraren.vipgift.main.search.api.SearchApi;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类presenter
 */
public class CategoryPresenter implements Lifecycle {

    private CategoryCallback callback;
    private Context context;
    private MallNetApi categoryApi;
    private SearchApi searchApi;
    private boolean destroyed;
    /**
     * True while a category request is in flight; it is cleared on success, on error or on a
     * thrown exception, so a later call can retry.
     */
    private boolean loading;
    private boolean initialized;
    /**
     * -1 until hint keywords have loaded; getCurrentSearchHint and changeSearchHint treat -1 as
     * having no hint.
     */
    private int hintIndex = -1;
    private List<String> hintKeywords;
    /**
     * Raw categoryNewList JSON last shown, from the cache or the network; it is compared by text
     * to skip redundant refreshes and checked to decide whether a failure needs the error view.
     */
    private String cachedJson;

    public CategoryPresenter(Context context, CategoryCallback view) {
        this.context = context;
        this.callback = view;
        destroyed = false;
        loading = false;
        initialized = false;
        categoryApi = new MallNetApi(context);
        searchApi = new SearchApi(context);
    }

    @Override
    public void destroy() {
        callback = null;
        destroyed = true;
        context = null;
    }

    public void initData() {
        // Repeated calls are ignored; the cache is read before the request, so stored categories
        // appear while the network answers.
        if (initialized) {
            return;
        }
        loadCache();
        loadNetData();
        loadHint();
        initialized = true;
    }


    public void loadNetData() {
        if (loading) {
            return;
        }
        loading = true;
        try {
            categoryApi.getAllCategory(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // The flag is reset before the destroyed check, so loading never stays stuck
                    // at true.
                    loading = false;
                    if (destroyed) {
                        return;
                    }
                    try {
                        String categoryNewList = response.getString("categoryNewList");
                        //判断缓存成功 和网络是否一致
                        if (cachedJson == null || !cachedJson.equals(categoryNewList)) {
                            cachedJson = categoryNewList;
                            // Parsing runs in the listener, and only the finished list is posted
                            // to the UI thread.
                            List<ClassifyBean> list = JSON.parseArray(cachedJson, ClassifyBean.class);
                            updateCategoryList(list);
                            saveCache(categoryNewList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showErrorView();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loading = false;
                    if (destroyed) {
                        return;
                    }
                    // A failed request shows the error view only when nothing came from the cache;
                    // an empty cached string counts as nothing.
                    if (TextUtils.isEmpty(cachedJson)) {
                        showErrorView();
                    }
                }
            });
        } catch (Exception e) {
            loading = false;
            if (TextUtils.isEmpty(cachedJson)) {
                showErrorView();
            }
            e.printStackTrace();
        }
    }

    private void loadCache() {
        String cachedCategorys = CacheHelper.getCommonCache("category_cache_key", "category_cache_key_time").getData();
        if (!TextUtils.isEmpty(cachedCategorys)) {
            cachedJson = cachedCategorys;
            List<ClassifyBean> list = JSON.parseArray(cachedCategorys, ClassifyBean.class);
            // Called directly rather than posted, so it runs on the thread that called initData.
            callback.updateList(list);
        }
    }

    private void saveCache(String json) {
        CacheHelper.saveCache("category_cache_key", json);
    }

    private void updateCategoryList(final List<ClassifyBean> categoryList) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                callback.updateList(categoryList);
            }
        });
    }

    private void showErrorView() {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                callback.showErrorView();
            }
        });
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    public void loadHint() {
        try {
            // Asks for 6 hint keywords; the last argument passes the debug flag from DebugConfig.
            searchApi.getHintText(6, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (destroyed) {
                        return;
                    }
                    String keywordsJson = response.optString("keywords");
                    if (TextUtils.isEmpty(keywordsJson)) {
                        return;
                    }
                    hintKeywords = JSON.parseArray(keywordsJson, String.class);
                    if (hintKeywords != null && hintKeywords.size() > 0) {
                        String lastClick = PreferenceUtils.getDefaultSharedPreference(context).getString("last_click_search_hint_category", "");
                        // Starts from the keyword after the last tapped one. With keywords [a, b,
                        // c] and last tap "c", i is 2, so hintIndex becomes 3 and wraps to 0. If
                        // the last tap is not in the list, index 0 is used.
                        hintIndex = 0;
                        //上次点过
                        if (!TextUtils.isEmpty(lastClick)) {
                            for (int i = 0; i < hintKeywords.size(); i++) {
                                if (hintKeywords.get(i).equals(lastClick)) {
                                    hintIndex = i + 1;
                                    if (hintIndex >= hintKeywords.size()) {
                                        hintIndex = 0;
                                    }
                                    break;
                                }
                            }
                        }
                        final String hint = hintKeywords.get(hintIndex);
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                if (destroyed) {
                                    return;
                                }
                                callback.updateHintTextView(hint);
                            }
                        });
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 用户点击完后，搜索建议文字变化
     */
    public void changeSearchHint(String hint) {
        // Does nothing until hints have loaded. Otherwise it saves the tapped hint so the next
        // load starts after it, then moves to the next keyword, wrapping from the last one back to
        // 0.
        if (hintIndex == -1) {
            return;
        }
        PreferenceUtils preferenceUtils = PreferenceUtils.getDefaultSharedPreference(context);
        preferenceUtils.putString("last_click_search_hint_category", hint);
        preferenceUtils.commit();
        hintIndex++;
        if (hintIndex >= hintKeywords.size()) {
            hintIndex = 0;
        }
    }

    /**
     * @return 当前展示的hint key word
     */
    public String getCurrentSearchHint() {
        // Returns null until the hint request has filled the keyword list.
        if (hintIndex == -1) {
            return null;
        }
        return hintKeywords.get(hintIndex);
    }
}
