/*
 * Fetches the mine page's module data, its user info and two kinds of paged product lists, and
 * passes each result to a MineView. Every request follows one pattern: call a model with success
 * and error listeners and parse the JSON with fastjson on success. A request error or a thrown
 * exception sends null to the same view method. destroy cancels tasks under the tag given at
 * construction and drops both models. A request made after destroy then hits a null model, and its
 * catch block reports null to the view.
 */
package com.obraren.vipgift.main.mine.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.lifecycle.Lifecycle;
import com.obraren.vipgift.main.activity.ActivityApi;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.mine.contract.MineView;
import com.obraren.vipgift.main.mine.model.MineFlowDataByZeroBean;
import com.obraren.vipgift.main.mine.model.MineNetModel;
import com.obraren.vipgift.main.mine.model.MinePageDataBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MinePresenter implements Lifecycle {

    private MineView view;
    private MineNetModel mineNetModel;
    /**
     * Topic source used only by the zero-price flow request.
     */
    private ActivityApi topicModel;
    /**
     * Null when the two-argument constructor is used; the same value is used for cancelling in
     * destroy.
     */
    private Object tag;
    private int tabId;

    public MinePresenter(Context context, MineView view) {
        this(context, view, null);
    }

    public MinePresenter(Context context, MineView view, Object tag) {
        // The models get the application context, not the one passed in.
        mineNetModel = new MineNetModel(context.getApplicationContext());
        topicModel = new ActivityApi(context.getApplicationContext());
        this.view = view;
        this.tag = tag;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // destroy must run only once, because a second call finds null models outside any try
        // block and throws.
        mineNetModel.cancelTaskByTag(tag);
        mineNetModel.destroy();
        mineNetModel = null;

        topicModel.cancelTaskByTag(tag);
        topicModel.destroy();
        topicModel = null;
    }

    public void getMineData() {
        try {
            mineNetModel.getMineData(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    HomeDataBean homeDataBean = JSON.parseObject(jsonObject.toString(), HomeDataBean.class);
                    view.updateMineDataView(homeDataBean);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                    // On failure the view gets null rather than an empty bean.
                    view.updateMineDataView(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            view.updateMineDataView(null);
        }

    }

    public void getMineUserInfo() {
        try {
            mineNetModel.getMineUserInfo(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    MinePageDataBean mineData = JSON.parseObject(jsonObject.toString(), MinePageDataBean.class);
                    view.updateMineUserInfoView(mineData);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                    view.updateMineUserInfoView(null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            view.updateMineUserInfoView(null);
        }
    }


    public void getMineFlowData(int page, int pageSize) {
        try {
            mineNetModel.getMineFlowData(page, pageSize, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    // Starts as an empty list, so a missing or empty mallProductInfoList reports
                    // an empty page with error false. A failure reports a null list with error
                    // true.
                    List<ClassifyInfosBean> productList = new ArrayList<>();
                    String mallProductInfoList = jsonObject.optString("mallProductInfoList");
                    if (!TextUtils.isEmpty(mallProductInfoList)) {
                        productList = JSON.parseArray(mallProductInfoList, ClassifyInfosBean.class);
                    }
                    // page is passed back to the view with the result so the view knows which page
                    // it belongs to.
                    view.updateFlowData(productList, page, false);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                    view.updateFlowData(null, page, true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            view.updateFlowData(null, page, true);
        }
    }

    /**
     * Same pattern as getMineFlowData, but it asks the topic model with a topic id and reads the
     * topicList field.
     */
    public void getMineFlowDataByZero(String topicId, int page, int pageSize) {
        try {
            topicModel.getZeroTopicData(topicId, page, pageSize, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    List<MineFlowDataByZeroBean> productList = new ArrayList<>();
                    String topicList = jsonObject.optString("topicList");
                    if (!TextUtils.isEmpty(topicList)) {
                        productList = JSON.parseArray(topicList, MineFlowDataByZeroBean.class);
                    }
                    view.updateFlowDataByZero(productList, page, false);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    volleyError.printStackTrace();
                    view.updateFlowDataByZero(null, page, true);
                }
            }, DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
            view.updateFlowDataByZero(null, page, true);
        }
    }
}
