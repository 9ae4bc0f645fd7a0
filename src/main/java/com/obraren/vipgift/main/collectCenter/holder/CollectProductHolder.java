/*
 * Shows one saved product in the collection list and handles its tap and long press. bindData
 * stores the item in mInfoBean, renders it and reports an impression. Both listeners are set once
 * in the constructor and read mInfoBean only when they fire, so a recycled holder acts on the item
 * it currently shows, and a tap before any bind does nothing. A tap extends the item's action with
 * source parameters, tracks a click event and routes there. A long press asks for confirmation;
 * changeCollectionStatus then sends the collection-status request through mMallNewModel and, if
 * the reply says the item is no longer collected, posts a CollectionChangedEvent on the default
 * EventBus.
 */
package com.obraren.vipgift.main.collectCenter.holder;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.base.network.NetworkUtils;
import com.obraren.vipgift.base.utils.ToastUtils2;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.config.DebugConfig;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.LogUtils2;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.event.CollectionChangedEvent;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView2;
import com.obraren.vipgift.main.mall.MallNetApi;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectProductHolder extends CommonNewProductHolder<CommonProductSingleRowView2> {

    /**
     * Item from the latest bindData call; null until the first bind, and set back to null by a
     * null bind.
     */
    private ProductInfo mInfoBean;
    /**
     * One request helper per holder, built from the row view's context.
     */
    private MallNetApi mMallNewModel;

    public CollectProductHolder(CommonProductSingleRowView2 itemView) {
        super(itemView);
        mMallNewModel = new MallNetApi(itemView.getContext());

        itemView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View view) {
                if (mInfoBean != null) {
                    // Builds the route. For example, action "A", source type "S" and position 3
                    // give "A&productSourceMall=S&entranceSequence=3&proFatherSource=收藏". The
                    // source parameter is left out when the source type is empty.
                    StringBuffer actionBuilder = new StringBuffer(mInfoBean.getAction());
                    if (!TextUtils.isEmpty(mInfoBean.getSourceType())) {
                        actionBuilder.append("&productSourceMall=").append(mInfoBean.getSourceType());
                    }
                    actionBuilder.append("&entranceSequence=").append(String.valueOf(mInfoBean.getPosition()));
                    actionBuilder.append("&proFatherSource=").append("收藏");

                    // A failing put is printed and skipped, and the event below is still tracked
                    // with the keys added before the failure.
                    JSONObject properties = new JSONObject();
                    try {
                        properties.put(StatisticsKeys.MOD_CLICK_ADID, mInfoBean.getSourceId());
                        properties.put(StatisticsKeys.MOD_CLICK_AD_NAME, mInfoBean.getTitle());

                        properties.put(StatisticsKeys.MOD_CLICK_TABID, mInfoBean.getPageId());
                        properties.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, mInfoBean.getPageTitleName());
                        properties.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, mInfoBean.getPosition());
                        properties.put(StatisticsKeys.ACTIVITY_ID, mInfoBean.getBelong());
                        // Same collection-page label as the route parameter above and the
                        // impression report in bindData.
                        properties.put(StatisticsKeys.PRO_FATHER_SOURCE, "收藏");
                        properties.put(StatisticsKeys.PRO_FIRST_TYPE, mInfoBean.getCatRootName());
                        properties.put(StatisticsKeys.PRO_SECOND_TYPE, mInfoBean.getCatLeafName());
                        properties.put(StatisticsKeys.PRO_THIRD_TYPE, mInfoBean.getCatThirdName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(EventNames.NEW_MOD_CLICK, properties);

                    // The path id is the page id prefixed with "T", so page id 12 gives "T12". The
                    // list order then comes from the same position used in the route.
                    String action = HomeClickUtils.setPathId(actionBuilder.toString(),
                            "T" + mInfoBean.getPageId());
                    action = HomeClickUtils.setSouceListOrder(action, mInfoBean.getPosition());
                    LogUtils2.cptLog("分类跳转=" + action);
                    RouteNavigator.navigation(action, view.getContext());
                }
            }
        });

        // Returning true consumes the long press, so the tap listener does not also fire for the
        // same gesture. Nothing is sent unless the positive button is chosen.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(v.getContext())
                        .setMessage("确定删除该商品吗？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                // Starts the request before dismissing; its result arrives later
                                // in the callbacks inside changeCollectionStatus.
                                changeCollectionStatus();
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                            }
                        })
                        .show();
                return true;
            }
        });

    }

    /**
     * Stores the item before rendering so the listeners see it. A null item skips rendering and
     * leaves the previous item's views in place, but it is still passed to the impression report.
     */
    public void bindData(ProductInfo infoBean) {
        this.mInfoBean = infoBean;
        if (infoBean != null) {
            commonProductRowView.setCouponExpiredStr(infoBean);
            renderProductView(infoBean);
        }
        HomeClickUtils.uploadShowStatistics(itemView.getContext(), infoBean, null, "收藏");
    }

    private void changeCollectionStatus() {
        // Without a connection this only shows a toast and sends nothing.
        if (!NetworkUtils.isNetworkOK(itemView.getContext())) {
            ToastUtils2.makeText(itemView.getContext(), "网络不太好哦", Toast.LENGTH_SHORT).show();
            return;
        }
        // Captured once so the event posted later names the item that was confirmed, even if the
        // holder is rebound while the request is in flight.
        final ProductInfo infoBean = mInfoBean;
        try {
            mMallNewModel.changeCollectionStatus(infoBean.getSourceId(), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // A null response or a missing data object ends silently. An event is posted
                    // when data.isCollection is false or absent, as in
                    // {"data":{"isCollection":false}} or {"data":{}}; a true value posts nothing.
                    if (response == null) return;

                    final JSONObject data = response.optJSONObject("data");
                    if (data == null) return;

                    if (!data.optBoolean("isCollection")) {
                        EventBus.getDefault().post(new CollectionChangedEvent(2, infoBean));
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // The error path only shows a toast; no event is posted, so listeners keep the
                    // item.
                    if (itemView != null) {
                        ToastUtils2.showSingleToast(itemView.getContext(), "删除状态失败哦");
                    }
                }
            }, DebugConfig.isDebug());

        } catch (Exception e) {
            // Exceptions thrown while building or sending the request are printed and swallowed,
            // and no toast is shown for them.
            e.printStackTrace();
        }
    }

}
