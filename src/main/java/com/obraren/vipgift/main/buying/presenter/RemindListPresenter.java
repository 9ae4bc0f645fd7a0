/*
 * Loads data for the remind-list screen through BuyingRequest and passes it to a RemindListView.
 * getPageData parses the whole response into a PanicBuyingDataBean. It shows the error view when
 * parsing yields null, the network call fails or the request cannot be built. getRemindList reads
 * the "buyList" array and only prints on failure. Callbacks check view before using it, so results
 * arriving after destroy are ignored.
 */
package com.obraren.vipgift.main.buying.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.lifecycle.Lifecycle;
import com.obraren.vipgift.main.buying.model.BuyingRequest;
import com.obraren.vipgift.main.buying.view.RemindListView;
import com.obraren.vipgift.main.buying.bean.PanicBuyingDataBean;
import com.obraren.vipgift.main.buying.bean.RemindProductBean;

import java.util.List;

import org.json.JSONObject;

public class RemindListPresenter implements Lifecycle {

    RemindListView view;
    private BuyingRequest request;

    public RemindListPresenter(Context context,RemindListView view) {
        this.view = view;
        request = new BuyingRequest(context.getApplicationContext());
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * Clears the request and view; later calls on this presenter cannot reach the network.
     */
    @Override
    public void destroy() {
        request.destroy();
        request = null;
        view = null;
    }

    /**
     * productId is passed through to getPageDataFromNet, which sends it under the key tabId. A
     * null response shows neither data nor the error view.
     */
    public void getPageData(int productId) {
        try {
            request.getPageDataFromNet(productId, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (view == null) {
                        return;
                    }
                    if(response != null){

                        // Reparses from the response's string form. The bean's @JSONField names
                        // map moduleDtoList and flashSaleModuleDtoList onto its lists.
                        PanicBuyingDataBean dataBean = JSON.parseObject(response.toString(),PanicBuyingDataBean.class);

                        if(dataBean != null){
                            view.updatePageView(dataBean);
                        }else {
                            view.showErrorView();
                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    if (view == null) {
                        return;
                    }
                    view.showErrorView();
                }
            },DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
            // A failure to build the request is shown as the error view as well, but only while a
            // view is attached.
            if (view == null) {
                return;
            }

            view.showErrorView();
        }
    }

    public void getRemindList() {
        try {
            request.getSeckillListFromNet(new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (view == null) {
                        return;
                    }
                    if(response != null){
                        // optString yields an empty string when buyList is missing, so the view is
                        // left unchanged. A network error is only printed.
                        String buyList = response.optString("buyList");
                        if(!TextUtils.isEmpty(buyList)){
                            List<RemindProductBean> list = JSONArray.parseArray(buyList,RemindProductBean.class);
                            if(list != null){
                                view.updateRemindList(list);
                            }

                        }
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                }
            },DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
