/*
 * Binds one product row in the claimed-coupon list and handles taps on it. bindData stores the
 * product, renders it with the shared product-row code plus its coupon expiry text, and records an
 * exposure event. The click listener set in the constructor reads that stored product, sends a
 * click event to Sensors Data, builds a route URL from the product's action and opens it. Both
 * events and the URL carry the 1-based position the adapter set on the product.
 */
package com.obraren.vipgift.main.withcoupon.holder;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView2;

import org.json.JSONException;
import org.json.JSONObject;

public class WithCouponProductHolder extends CommonNewProductHolder<CommonProductSingleRowView2> {


    /**
     * The product from the latest bindData call. It stays null until the first bind, so a tap
     * before then does nothing.
     */
    private ProductInfo mInfoBean;

    public WithCouponProductHolder(CommonProductSingleRowView2 itemView) {
        super(itemView);
        itemView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                if (mInfoBean != null) {
                    //数据上报统计
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(StatisticsKeys.MOD_CLICK_ADID, mInfoBean.getSourceId());
                        jsonObject.put(StatisticsKeys.MOD_CLICK_AD_NAME, mInfoBean.getTitle());
                        jsonObject.put(StatisticsKeys.MOD_CLICK_TABID, mInfoBean.getPageId());
                        jsonObject.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, mInfoBean.getPageTitleName());
                        jsonObject.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, mInfoBean
                                .getPosition());
                        jsonObject.put(StatisticsKeys.ACTIVITY_ID, mInfoBean.getBelong());
                        jsonObject.put(StatisticsKeys.PRO_FATHER_SOURCE, "\u6211\u7684\u5df2\u9886\u4f18\u60e0\u5238");
                        jsonObject.put(StatisticsKeys.PRO_FIRST_TYPE, mInfoBean.getCatRootName());
                        jsonObject.put(StatisticsKeys.PRO_SECOND_TYPE, mInfoBean.getCatLeafName());
                        jsonObject.put(StatisticsKeys.PRO_THIRD_TYPE, mInfoBean.getCatThirdName());
                    } catch (JSONException e) {
                        // A failed put is only logged. The event is still sent with whatever
                        // fields were added before the failure.
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(EventNames.NEW_MOD_CLICK, jsonObject);
                    // The parameters below are joined with '&', so they extend a query string
                    // already present in the action.
                    StringBuilder clickUrl = new StringBuilder(mInfoBean.getAction());

                    // The source mall parameter is added only when the source type is non-empty.
                    if (!TextUtils.isEmpty(mInfoBean.getSourceType())){
                        clickUrl.append("&productSourceMall=").append(mInfoBean.getSourceType());
                    }

                    clickUrl.append("&entranceSequence=").append(String.valueOf(mInfoBean.getPosition()))
                            .append("&proFatherSource=").append("\u6211\u7684\u5df2\u9886\u4f18\u60e0\u5238");

                    // Each helper returns a new string, so the builder is rebuilt. The path id is
                    // a fixed prefix followed by the source id, and the list order comes from the
                    // position.
                    clickUrl = new StringBuilder(HomeClickUtils.setPathId(clickUrl.toString(), "T90015_G" + mInfoBean.getSourceId()));
                    clickUrl = new StringBuilder(HomeClickUtils.setSouceListOrder(clickUrl.toString(), mInfoBean
                            .getPosition()));

                    RouteNavigator.navigation(clickUrl.toString(), v.getContext());
                }
            }
        });
    }

    public void bindData(ProductInfo productItem) {
        // A null product leaves the previous one in place, so taps still open that previous
        // product.
        if (productItem == null) {
            return;
        }
        this.mInfoBean = productItem;
        renderProductView(mInfoBean);
        commonProductRowView.setCouponExpiredStr(mInfoBean);

        HomeClickUtils.uploadShowStatistics(itemView.getContext(), mInfoBean, null, "\u6211\u7684\u5df2\u9886\u4f18\u60e0\u5238");
    }

}
