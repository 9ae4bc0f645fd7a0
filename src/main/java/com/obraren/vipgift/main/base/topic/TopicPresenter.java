/*
 * Loads a topic's initial data, its categories and sort options, through MallNetApi and reports
 * the outcome to a TopicInitView. Subclasses must move type away from -1, and setView must be
 * called before getInitData, because every outcome calls the view. Success needs a non-empty
 * showPositionCategoryDtoList whose first entry has non-empty categories, plus a non-empty
 * sortEnums list. Any other response, a network error or a setup exception leads to initDataError
 * on the UI thread. destroy cancels all recorded requests; pause and resume do nothing.
 */
package com.obraren.vipgift.main.base.topic;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.lifecycle.Lifecycle;
import com.obraren.vipgift.business.net.CancellableRequest;
import com.obraren.vipgift.business.utils.AppHelper;
import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;
import com.obraren.vipgift.main.home.bean.TBVulnerabilityTicketSortEnums;
import com.obraren.vipgift.main.mall.MallNetApi;
import com.obraren.vipgift.main.pickcoupon.TopicInitView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class TopicPresenter implements Lifecycle {
    protected int type = -1;
    /**
     * Every init request is recorded here so destroy can cancel it.
     */
    private List<CancellableRequest> requestTasks = new ArrayList<>();
    private TopicInitView view;
    private MallNetApi api;

    public TopicPresenter() {
        api = new MallNetApi(AppHelper.getApplicationContext());
    }

    @Override
    public void destroy() {
        CancellableRequest.cancel(requestTasks);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    public void getInitData() {
        if (type == -1) {
            throw new IllegalArgumentException("请初始化type的值");
        }

        try {
            requestTasks.add(api.getTBVulnerabilityTicketTopData(type, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject object) {
                    List<CategoryTopicModuleBean.ShowPositionCategoryDto> dtos = JSON.parseArray(object.optString("showPositionCategoryDtoList"), CategoryTopicModuleBean.ShowPositionCategoryDto.class);
                    List<TBVulnerabilityTicketSortEnums> sortEnums;
                    // The checks short-circuit, so sortEnums is parsed only after the first dto is
                    // known to have categories; the assignment inside the condition is what makes
                    // sortEnums definitely assigned in the else branch.
                    if (dtos == null || dtos.isEmpty() || dtos.get(0).categories == null || dtos.get(0).categories.isEmpty() || (sortEnums = JSON.parseArray(object.optString("sortEnums"), TBVulnerabilityTicketSortEnums.class)) == null || sortEnums.isEmpty()) {
                        ThreadUtils.runInUIThread(this::onInitDataError);
                    } else {
                        // The parsed sort options are re-serialized with fastjson, so the view
                        // receives them as a JSON string, not as objects.
                        String categoryStr = JSON.toJSONString(sortEnums);
                        // Only the first dto's categories are used; any later entries are ignored.
                        List categories = dtos.get(0).categories;
                        ThreadUtils.runInUIThread(() -> onInitDataSuccess(categories, categoryStr));
                    }
                }

                private void onInitDataSuccess(List categories, String categoriesStr) {
                    view.initDataSuccess(categories, categoriesStr);
                }

                private void onInitDataError() {
                    view.initDataError();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    ThreadUtils.runInUIThread(() -> onInitDataError());
                }

                private void onInitDataError() {
                    view.initDataError();
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            // This lambda calls the presenter's own onInitDataError, which makes the same view
            // call as the listener helpers.
            ThreadUtils.runInUIThread(() -> onInitDataError());
        }

    }

    private void onInitDataError() {
        view.initDataError();
    }

    public void setView(TopicInitView view) {
        this.view = view;
    }
}
