/*
 * Callbacks through which the save-money cart screen receives topic modules, product lists, ads,
 * coupon items with their price summary, and the error state.
 */
package com.obraren.vipgift.main.mycarts.savemoneyshopping;

import com.obraren.vipgift.business.ad.bean.AdInfo;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.mycarts.bean.SaveMoneyProductInfo;
import com.obraren.vipgift.main.mycarts.view.SaveMoneyShoppingCartTopView.PriceSummary;

import java.util.List;

public interface SaveMoneyShoppingCarView {

    void updateTopicIdModule(HomeDataBean result);

    /**
     * 更新商品列表
     */
    void updateProductList(List<ClassifyInfosBean> productDataList);

    /**
     * 更新广告位
     */
    void updateAdData(List<AdInfo> adDataList);


    /**
     * 清空广告
     */
    void clearAdData();


    /**
     * 显示错误界面
     */
    void showErrorView();

    /**
     * Carries an activated count along with the summary and items; the reload variant below takes
     * no count.
     */
    void updateCouponListView(int activatedTotal, PriceSummary priceSummary, List<SaveMoneyProductInfo> resultList);

    void reloadCouponListView(PriceSummary priceSummary,List<SaveMoneyProductInfo> dataList);

}
