/*
 * Presenter for the category ranking list. loadMoreList asks MallNetApi for one page of 20
 * products for the bound category, using the inherited currentPage and requestList. The response
 * is parsed with fastjson and each product is stamped with the red-pack tab id. The list then goes
 * to loadDataSuccess on the UI thread, while failures go to loadDataFail.
 */
package com.obraren.vipgift.main.categorytopic;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.lifecycle.BaseListPresenter;
import com.obraren.vipgift.business.net.CancellableRequest;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;
import com.obraren.vipgift.main.mall.MallNetApi;

import org.json.JSONObject;

import java.util.List;

/**
 * 分类榜单页：按分类分页取榜单商品（30604），翻完后由页面在末尾展示其他精选分类
 */
public class CategoryTopicRankingPresenter extends BaseListPresenter<CategoryTopicRankingView, ClassifyInfosBean> {

    private static final int PAGE_SIZE = 20;

    private final CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto mCategoryDto;
    private final String mRedpackTabId;
    private final MallNetApi mApi;
    /**
     * This stays null until a response carries a non-empty categories field. Later responses
     * without one leave the earlier list in place.
     */
    private List<CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto> mCategories;

    public CategoryTopicRankingPresenter(CategoryTopicRankingView view, CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto categoryDto,
                                         String redpackTabId) {
        super(view);
        mCategoryDto = categoryDto;
        mRedpackTabId = redpackTabId;
        mApi = new MallNetApi(AppHelper.getApplicationContext());
    }

    /**
     * 其他精选分类（不含本分类），随第一页一起返回
     */
    public List<CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto> getCategories() {
        return mCategories;
    }

    @Override
    public void loadMoreList() {
        try {
            // Outstanding requests in requestList are passed to CancellableRequest.cancel before
            // the next page is queued.
            CancellableRequest.cancel(requestList);
            requestList.add(mApi.getHomeCategoryLeaderboard(mCategoryDto.categoryId, 0, "", currentPage, PAGE_SIZE, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject object) {
                    // optString yields an empty string when the key is absent, and the isEmpty
                    // check treats that like no categories.
                    String categories = object.optString("categories");
                    if (!TextUtils.isEmpty(categories)) {
                        mCategories = JSON.parseArray(categories, CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto.class);
                    }
                    List<ClassifyInfosBean> list = JSON.parseArray(object.optString("productList"), ClassifyInfosBean.class);
                    // A null list is passed on unchanged. Otherwise each product gets
                    // mRedpackTabId written into it before the list is delivered.
                    if (list != null) {
                        for (ClassifyInfosBean bean : list) {
                            bean.setRedpackTabId(mRedpackTabId);
                        }
                    }
                    ThreadUtils.runInUIThread(() -> loadDataSuccess(list));
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    ThreadUtils.runInUIThread(() -> loadDataFail("网络错误"));
                }
            }));
        } catch (Exception e) {
            // Anything thrown while building or queuing the request, such as a null mCategoryDto,
            // reports failure directly on the calling thread instead of being posted.
            e.printStackTrace();
            loadDataFail("网络错误");
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // The API object is released after the base presenter's own teardown.
        mApi.destroy();
    }
}
