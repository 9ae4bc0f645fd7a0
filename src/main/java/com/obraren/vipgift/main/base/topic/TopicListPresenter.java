/*
 * Fetches pages of topic products from MallNetApi for a topic type, category and sort key, and
 * passes each response to subclass hooks and the list view. Each loadMoreList call first cancels
 * earlier list requests, then asks for page currentPage with a page size of 30. A response is
 * split into productList and topProductList. The top list reaches the subclass and the view only
 * on the first page and only while the sort still equals the one given at construction. A failed
 * request, or an exception while setting it up, ends in loadDataFail.
 */
package com.obraren.vipgift.main.base.topic;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.lifecycle.BaseListPresenter;
import com.obraren.vipgift.business.net.CancellableRequest;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.view.AProductView;
import com.obraren.vipgift.main.mall.MallNetApi;
import com.obraren.vipgift.main.red.RedpackManager;

import java.util.List;

import org.json.JSONObject;

public abstract class TopicListPresenter<V extends AProductView> extends BaseListPresenter<TopicListView<V>, ClassifyInfosBean> {
    protected int type;
    protected String categoryId;
    protected String categoryName;
    protected String sourceTag;
    protected String sortId;
    /**
     * Keeps the constructor's sort key so later setSortId changes can be told apart;
     * TextUtils.equals treats two null keys as equal.
     */
    protected String initialSortId;
    private MallNetApi api;

    public TopicListPresenter(int topicType, String sourceTag, String categoryName, String categoryId, String sortKey, TopicListView<V> listView) {
        super(listView);
        this.type = topicType;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.sourceTag = sourceTag;
        this.sortId = sortKey;
        this.initialSortId = sortKey;
        api = new MallNetApi(AppHelper.getApplicationContext());
        // A type of -1 counts as unset; the check runs after the fields and api are assigned, so
        // the exception just aborts construction.
        if (this.type == -1) {
            throw new IllegalArgumentException("请初始化type的值");
        }
    }



    public void setSortId(String sortId) {
        this.sortId = sortId;
    }

    @Override
    public void loadMoreList() {
        try {
            //cancel pre
            CancellableRequest.cancel(requestList);
            int page = currentPage;
            d_add:
            requestList.add(api.getTBVulnerabilityTicketData(type, categoryId, sortId, page, 30, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject object) {
                    List<ClassifyInfosBean> list = JSON.parseArray(object.optString("productList"), ClassifyInfosBean.class);
                    List<ClassifyInfosBean> listTop = JSON.parseArray(object.optString("topProductList"), ClassifyInfosBean.class);
                    // showProducts gets every page, on the callback's thread, before any view
                    // update is posted.
                    showProducts(list);
                    if (TextUtils.equals(initialSortId, sortId)) {
                        if (firstPage == currentPage) {
                            showTopProducts(listTop);
                        }
                    }
                    // The red-packet popup and list checks for sourceTag run on every first-page
                    // response, whatever the sort.
                    if (firstPage == currentPage) {
                        RedpackManager.getInstance().getRebateRedpackPop(sourceTag);
                        RedpackManager.getInstance().checkRebateRedpackList(sourceTag);
                    }
                    ThreadUtils.runInUIThread(() -> onLoadSuccess(listTop, list));
                }

                private void onLoadSuccess(List<ClassifyInfosBean> topDatas, List<ClassifyInfosBean> datas) {
                    List<ClassifyInfosBean> optimalDatas = topDatas;
                    if (TextUtils.equals(initialSortId, sortId)) {
                        // Example: on the first page with the initial sort still selected, a
                        // non-empty top list becomes the adapter's optimal block; if the list is
                        // null or empty, setOptimal is not called.
                        if (firstPage == currentPage && optimalDatas != null && !optimalDatas.isEmpty()) {
                            view.setOptimal(optimalDatas);
                        }
                    }
                    // Only the regular productList goes to loadDataSuccess; the top list never
                    // joins the paged data.
                    loadDataSuccess(datas);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    loadDataFail("网络错误");
                }

            }));
        } catch (Exception e) {
            e.printStackTrace();
            loadDataFail("网络错误");
        }
    }

    protected abstract void showTopProducts(List<ClassifyInfosBean> topBeans);

    protected abstract void showProducts(List<ClassifyInfosBean> classifyInfosBeans);
}
