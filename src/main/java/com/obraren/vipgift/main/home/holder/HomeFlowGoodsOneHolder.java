/*
 * Binds one single-row product cell in the home feed from either a ClassifyInfosBean or a
 * HomeItemBean. Each data bind draws the cell through renderProductView, uploads a show event
 * through HomeClickUtils and wires a click that ends in HomeClickUtils.handleClick.
 * ClassifyInfosBean data is turned into a HomeItemBean with acceptClassInfosBean, once for the
 * show event and again on every click. A separate two-argument overload only picks the cell
 * background and divider visibility, keyed on the section title.
 */
package com.obraren.vipgift.main.home.holder;

import android.view.View;

import androidx.annotation.DrawableRes;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.vipgift.business.view.DelayClickListener;
import com.obraren.vipgift.main.R;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;
import com.obraren.vipgift.main.home.helper.HomeClickUtils;
import com.obraren.vipgift.main.home.view.CommonProductSingleRowView;

public class HomeFlowGoodsOneHolder extends CommonNewProductHolder<CommonProductSingleRowView> {
    public HomeFlowGoodsOneHolder(CommonProductSingleRowView view) {
        super(view);
        // White is the starting background, so a cell that never gets a drawable still shows
        // white.
        itemView.setBackgroundResource(R.color.color_ffffff);
    }

    public void bindDataByClassifyInfosBean(String title, @DrawableRes int bg) {
        // title must be non-null because equals is called on it. Only the one matching title gets
        // the given drawable. Every other title falls back to white and leaves the divider
        // visibility as it was last set on this holder.
        if (title.equals("今日推荐")){
            if (R.drawable.home_page_item_bg == bg || R.drawable.home_page_last_item_bg == bg) {
                //每行cell的背景图
                commonProductRowView.getLineView().setVisibility(View.INVISIBLE);
            } else {
                commonProductRowView.getLineView().setVisibility(View.VISIBLE);
            }
            itemView.setBackgroundResource(bg);
        } else {
            itemView.setBackgroundResource(R.color.color_ffffff);
        }
    }

    public void bindDataByClassifyInfosBean(String title,ClassifyInfosBean bean, int position, int totalNum) {
        renderProductView(bean);

        HomeItemBean itemBean = new HomeItemBean();
        itemBean.acceptClassInfosBean(bean);

        // 上报每一个商品的显示
        HomeClickUtils.uploadShowStatistics(itemView.getContext(), itemBean);

        itemView.setTag(bean);
        // This listener captures this bind's bean directly instead of reading the tag, so each
        // rebind installs a new listener that holds the new bean.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                classifyBeanItemClick(bean);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void bindData(String title,HomeItemBean bean) {
        renderProductView(bean);

        itemView.setTag(bean);

        // Unlike the other overload, the click target is read from the view tag when the click
        // arrives, so it is always the bean set just above. A null tag makes the click do nothing.
        itemView.setOnClickListener(new DelayClickListener() {
            @Override
            public void onDelayClick(View v) {
                Object tag = v.getTag();
                if (tag != null) {
                    HomeItemBean bean = (HomeItemBean) tag;
                    HomeClickUtils.handleClick(v.getContext(), bean);
                }
            }
        });

        HomeClickUtils.uploadShowStatistics(itemView.getContext(), bean);
    }

    private void classifyBeanItemClick(ClassifyInfosBean bean) {

        HomeItemBean itemBean = new HomeItemBean();
        itemBean.acceptClassInfosBean(bean);

        HomeClickUtils.handleClick(itemView.getContext(), itemBean);
    }
}
