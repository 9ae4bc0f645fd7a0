/*
 * Drives the flash-buy screen by issuing BuyingRequest calls. Results go either to the
 * PanicBuyingView or out over EventBus as numbered PanicBuyingEvent codes. setInfo has to run
 * before getProductList, which reads the topic and time window from fields. Every list request
 * uses the fixed page size of 30. destroy drops the request and the view; each success callback
 * checks view first and returns if it is null.
 */
package com.obraren.vipgift.main.buying.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.vipgift.base.thread.ThreadUtils;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.lifecycle.Lifecycle;
import com.obraren.vipgift.main.buying.view.PanicBuyingView;
import com.obraren.vipgift.main.buying.model.BuyingRequest;
import com.obraren.vipgift.main.buying.bean.BuyingEventDataBean;
import com.obraren.vipgift.main.buying.event.PanicBuyingEvent;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PanicBuyingPresenter implements Lifecycle {

    private BuyingRequest request;
    PanicBuyingView view;

    private int topicId;

    private long flashStartTime;

    private long flashEndTime;

    /**
     * Sent as pageSize by getProductList, getPageData and loadMore; nothing shown here changes it.
     */
    private int pageSize = 30;

    public PanicBuyingPresenter(Context context,PanicBuyingView view) {
        this.view = view;
        request = new BuyingRequest(context.getApplicationContext());
    }

    /**
     * Until this is called, getProductList sends topicId 0 and both time bounds as 0.
     */
    public void setInfo(int topicId,long flashStartTime,long flashEndTime){
        this.topicId = topicId;
        this.flashStartTime = flashStartTime;
        this.flashEndTime = flashEndTime;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    /**
     * After this, success callbacks that arrive late find view null and stop.
     */
    @Override
    public void destroy() {
        request.destroy();
        request = null;
        view = null;
    }

    /**
     * Parses "productList" into ProductInfo objects and hands them to the view on the UI thread. A
     * missing or empty productList sends no update at all. A network error or a failure to build
     * the request sends null, so updateProductInfo must accept null.
     */
    public void getProductList(int pageNum) {
        try {
            request.getProductDataList(topicId,pageNum, pageSize,flashStartTime,flashEndTime, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (view == null) {
                        return;
                    }
                    // optString returns an empty string when the key is absent, which the isEmpty
                    // check then skips.
                    String productList = response.optString("productList");
                    if (!TextUtils.isEmpty(productList)) {
                        final List<ProductInfo> list = JSON.parseArray(productList, ProductInfo.class);
                        ThreadUtils.runInUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // view is checked again inside the Runnable, because destroy can
                                // run between posting the Runnable and its execution.
                                if (view != null) view.updateProductInfo(list);
                            }
                        });
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    ThreadUtils.runInUIThread(new Runnable() {
                        @Override
                        public void run() {
                            if (view != null) view.updateProductInfo(null);;
                        }
                    });

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    view.updateProductInfo(null);;
                }
            });
        }
    }

    /**
     * tabId is passed as the moduleId of a list request and always asks for page 1. Errors, a
     * missing list and an empty string send nothing to the view; they are only printed.
     */
    public void getPageData(int tabId) {
        try {
            request.getDataListFromNet(tabId,1, pageSize, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (view == null) {
                        return;
                    }
                    try {
                        if(response != null){
                            // getString throws when the key is missing; the catch below turns that
                            // into a printed trace with no view update.
                            String entranceItemDtoList = response.getString("entranceItemDtoList");
                            if (!TextUtils.isEmpty(entranceItemDtoList)) {
                                List<HomeItemBean> list = JSONArray.parseArray(entranceItemDtoList, HomeItemBean.class);
                                if(list != null){
                                    view.updatePageView(list);
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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

    /**
     * Events for one call: 4 is posted before the request. Then 5 is posted with items, 6 for an
     * empty list, or 7 when parsing, building the request or the network request fails.
     */
    public void loadMore(int moduleId,int pageNum){
        // One eventData object is shared by every event of this call. A receiver that keeps the
        // event 4 object will therefore also see the item list set later for event 5.
        final BuyingEventDataBean eventData = new BuyingEventDataBean();
        try {
            eventData.setModuleId(moduleId);
            // Posted before the request is queued, so code 4 precedes any 5, 6 or 7 for the same
            // call.
            EventBus.getDefault().post(new PanicBuyingEvent(4,eventData));
            request.getDataListFromNet(moduleId,pageNum, pageSize, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // When view is null, no follow-up event is posted, so a receiver of event 4
                    // may get nothing further.
                    if (view == null) {
                        return;
                    }
                    try {
                        if(response != null){
                            // A missing key throws and ends in event 7. An empty string or a null
                            // parse result posts no follow-up event at all.
                            String entranceItemDtoList = response.getString("entranceItemDtoList");
                            if (!TextUtils.isEmpty(entranceItemDtoList)) {
                                List<HomeItemBean> list = JSONArray.parseArray(entranceItemDtoList, HomeItemBean.class);
                                if(list != null){
                                    // Splits non-empty from empty: three parsed items set the list
                                    // and post 5, while zero items post 6 with no list set.
                                    if(list.size()>0){
                                        eventData.setInfoItemList(list);
                                        EventBus.getDefault().post(new PanicBuyingEvent(5,eventData));
                                    }else{
                                        EventBus.getDefault().post(new PanicBuyingEvent(6,eventData));
                                    }

                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        EventBus.getDefault().post(new PanicBuyingEvent(7,eventData));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    EventBus.getDefault().post(new PanicBuyingEvent(7,eventData));
                }
            },DebugConfig.isDebug());
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(new PanicBuyingEvent(7,eventData));
        }
    }

    /**
     * Converts the numeric arguments to strings for setSeckillRemindFromNet. Event 9 is posted
     * only when the response status is 1. optInt's default of -1 treats a missing status as no
     * success. Errors are printed and post nothing.
     */
    public void setRemind(int tabId,long productId,String startTime,int isRemind){
        try {
            request.setSeckillRemindFromNet(String.valueOf(tabId), String.valueOf(isRemind), String.valueOf(productId), startTime, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    if (view == null) {
                        return;
                    }
                    Log.e("cpt",""+response.toString());
                    int remindStatus = response.optInt("status",-1);
                    if(remindStatus == 1){
                        EventBus.getDefault().post(new PanicBuyingEvent(9));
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
