/*
 * Displays one product row in the user's own browsing-history list, optionally headed by a date
 * label. The constructor looks up the product view and the date views, and it installs a click
 * listener that reads the bound product to send a click event and route to its detail page.
 * bindData renders the product, shows or hides the date header and reports exposure on each call.
 */
package com.obraren.vipgift.main.viewRecord.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.obraren.vipgift.business.bean.ProductInfo;
import com.obraren.vipgift.business.holder.BaseViewHolder;
import com.obraren.vipgift.business.statistics.EventNames;
import com.obraren.vipgift.business.statistics.StatisticsKeys;
import com.obraren.vipgift.business.utils.RouteNavigator;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView2;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewRecordProductHolder extends BaseViewHolder {

    /**
     * Set only by a non-null bindData, so a null bind keeps the previous product and clicks still
     * open it.
     */
    private ProductInfo mInfoBean;
    /**
     * Cast from R.id.item_content, so the item layout must use CommonProductSingleRowView2 there,
     * or construction throws ClassCastException.
     */
    private CommonProductSingleRowView2 collectProductItemView;

    private View mDateLayout;
    private TextView mDateTextView;

    public ViewRecordProductHolder(View itemView) {
        super(itemView);
        collectProductItemView = (CommonProductSingleRowView2) getView(R.id.item_content);
        mDateLayout = getView(R.id.view_record_date_layout);
        mDateTextView = (TextView) getView(R.id.view_record_date_text);
        itemView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                //跳转到商详
                if (mInfoBean != null) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put(StatisticsKeys.MOD_CLICK_ADID, mInfoBean.getSourceId());
                        obj.put(StatisticsKeys.MOD_CLICK_AD_NAME, mInfoBean.getTitle());
                        obj.put(StatisticsKeys.MOD_CLICK_TABID, mInfoBean.getPageId());
                        obj.put(StatisticsKeys.MOD_CLICK_PAGE_NAME, mInfoBean.getPageTitleName());
                        // Unlike the history holder beside it, the position is put as a number,
                        // not a String.
                        obj.put(StatisticsKeys.MOD_CLICK_MOD_SEQUENCE_ID, mInfoBean.getPosition());
                        obj.put(StatisticsKeys.ACTIVITY_ID, mInfoBean.getBelong());
                        obj.put(StatisticsKeys.PRO_FATHER_SOURCE, "我的浏览记录");
                        obj.put(StatisticsKeys.PRO_FIRST_TYPE, mInfoBean.getCatRootName());
                        obj.put(StatisticsKeys.PRO_SECOND_TYPE, mInfoBean.getCatLeafName());
                        obj.put(StatisticsKeys.PRO_THIRD_TYPE, mInfoBean.getCatThirdName());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    SensorsDataAPI.sharedInstance().track(EventNames.NEW_MOD_CLICK, obj);
                    // For action A, source type "tb" and position 3 the URL becomes
                    // "A&productSourceMall=tb&entranceSequence=3&proFatherSource=我的浏览记录";
                    // productSourceMall is left out when the source type is empty or null.
                    StringBuilder builder = new StringBuilder(mInfoBean.getAction());
                    if (!TextUtils.isEmpty(mInfoBean.getSourceType())) {
                        builder.append("&" + "productSourceMall").append("=").append(mInfoBean.getSourceType());
                    }
                    builder.append("&" + "entranceSequence").append("=").append(String.valueOf(mInfoBean.getPosition()));
                    builder.append("&" + "proFatherSource").append("=").append("我的浏览记录");
                    // The path id is the fixed prefix plus the source id, e.g. source id 456 gives
                    // "T90016_G456"; the list position is then applied to the result.
                    String listOrderValue = HomeClickUtils.setSouceListOrder(HomeClickUtils.setPathId(builder.toString(), "T90016_G" + mInfoBean.getSourceId())
                            , mInfoBean.getPosition());
                    RouteNavigator.navigation(listOrderValue, v.getContext());
                }
            }
        });
    }

    public void bindData(ProductInfo infoBean, boolean needDate) {
        // Returning here leaves the previous product, the rendering and the date visibility
        // untouched.
        if (infoBean == null) return;
        mInfoBean = infoBean;

        /* 渲染商品列表样式*/
        collectProductItemView.setCouponExpiredStr(infoBean);
        collectProductItemView.renderProductView(infoBean);
        String dateStr = infoBean.getDateStr();
        // Both branches set visibility, so a recycled row that showed a date is hidden again when
        // the caller passes false or the date is empty.
        if (needDate && !TextUtils.isEmpty(dateStr)) {
            mDateLayout.setVisibility(View.VISIBLE);
            // Every dash becomes a middle dot, so "a-b-c" is shown as "a·b·c".
            dateStr = dateStr.replace("-", "·");
            mDateTextView.setText(dateStr);
        }else {
            mDateLayout.setVisibility(View.GONE);
        }

        // This class does not check isHasShow, so any once-only reporting is left to the helper.
        HomeClickUtils.uploadShowStatistics(itemView.getContext(), infoBean, null, "我的浏览记录");
    }
}
