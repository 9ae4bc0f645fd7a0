/*
 * Displays one product row in a browsing-history list opened from a product detail page. bindData
 * stores the product, the host product id and the path id, then renders the row and reports its
 * exposure once per product. The click listener set in the constructor reads those same fields to
 * send a click event, build a route URL and navigate, then posts a ViewRecordMessage on the
 * default EventBus. Clicks do nothing until bindData has stored a non-null product.
 */
package com.obraren.vipgift.main.viewRecord.holder;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.holder.CommonNewProductHolder;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView2;
import com.obraren.vipgift.main.viewRecord.ViewRecordMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 浏览记录列表商品的展示
 */
public class ProductHolder extends CommonNewProductHolder<CommonProductSingleRowView> {

    /**
     * Product last passed to bindData; a null bind overwrites it with null, so later clicks are
     * ignored.
     */
    private ProductInfo mInfoBean;
    /**
     * Id of the product whose detail page hosts this list; it is reported as the tab id, built
     * into the path id and sent as recordSouceProduceId.
     */
    String mProductId;
    /**
     * Reported as the source path in click statistics only.
     */
    String mPathId;

    public ProductHolder(CommonProductSingleRowView itemView) {
        super(itemView);

        itemView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                if (mInfoBean != null) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put(StatisticsKeys.MOD_CLICK_TABID, mProductId);
                        obj.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, "商品详情");
                        obj.put(StatisticsKeys.MOD_CLICK_ADID, mInfoBean.getSourceId());
                        obj.put(StatisticsKeys.MOD_CLICK_AD_NAME, mInfoBean.getTitle());
                        obj.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, String.valueOf(mInfoBean.getPosition()));
                        obj.put(StatisticsKeys.MOD_CLICK_MORE_BOOL, false);
                        obj.put(StatisticsKeys.SOURCE_PATH, mPathId);
                        obj.put(StatisticsKeys.PRO_FATHER_SOURCE, "商详浏览记录");
                        obj.put(StatisticsKeys.PRO_FIRST_TYPE, mInfoBean.getCatRootName());
                        obj.put(StatisticsKeys.PRO_SECOND_TYPE, mInfoBean.getCatLeafName());
                        obj.put(StatisticsKeys.PRO_THIRD_TYPE, mInfoBean.getCatThirdName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    SensorsDataAPI.sharedInstance().track(EventNames.NEW_MOD_CLICK, obj);
                    // The path id joins the host and the clicked product, e.g. host id "123" and
                    // source id "456" give "G123_G456"; the extra query parameters are appended
                    // with "&" after whatever setPathId returns.
                    StringBuffer buffer = new StringBuffer(HomeClickUtils.setPathId(mInfoBean.getAction(), "G" + mProductId + "_G" + mInfoBean.getSourceId()));
                    buffer.append("&proFatherSource=").append("商详浏览记录");
                    buffer.append("&recordSouceProduceId=").append(mProductId);
                    buffer.append("&entranceSequence=").append(String.valueOf(mInfoBean.getPosition()));
                    // The list position is applied to the URL through setSouceListOrder before
                    // routing with the clicked view's context.
                    RouteNavigator.navigation(HomeClickUtils.setSouceListOrder(buffer.toString(), mInfoBean.getPosition()), v.getContext());
                    // Posted after navigation is requested, so subscribers learn a record item was
                    // opened; the argument 1 is passed as is.
                    EventBus.getDefault().post(new ViewRecordMessage(1));

                }

            }
        });

    }

    public void bindData(ProductInfo infoBean, String productId, String pathId) {
        this.mInfoBean = infoBean;
        mProductId = productId;
        mPathId = pathId;

        // The fields are already replaced, but a null product skips rendering and statistics, so
        // the row keeps its previous content.
        if (this.mInfoBean == null) {
            return;
        }

        /* 渲染商品列表样式*/
        if (commonProductRowView instanceof CommonProductSingleRowView2) {
            ((CommonProductSingleRowView2) commonProductRowView).setCouponExpiredStr(infoBean);
        }
        // Only the CommonProductSingleRowView2 subtype gets the coupon-expiry text before the
        // shared rendering.
        renderProductView(infoBean);

        /* 统计打点*/
        uploadShowStatistics(infoBean);
    }

    private void uploadShowStatistics(ProductInfo infoBean) {
        // The shown flag lives on the product bean, so rebinding the same bean when a row is
        // recycled does not report the exposure a second time.
        if (infoBean.isHasShow()) {
            return;
        }
        infoBean.setHasShow(true);
        HomeClickUtils.uploadKeyExposureViewStatistics(itemView.getContext(), infoBean, "浏览记录", "商品详情", "商详浏览记录", null);
    }
}
