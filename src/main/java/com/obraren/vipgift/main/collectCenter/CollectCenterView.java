/*
 * Callbacks a presenter uses to push collect-center results into the screen: topic module, ads,
 * product list and collected items, plus the error and ad-clearing states.
 */
package com.obraren.vipgift.main.collectCenter;

import com.obraren.vipgift.business.ad.bean.AdInfo;
import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.collectCenter.bean.CollectCenterBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;

import java.util.List;

/**
 * Describe:收藏中心界面
 */
public interface CollectCenterView {

    void updateTopicIdModule(HomeDataBean homeDataBean);

    void updateAdData(List<AdInfo> adInfos);

    void updateProductList(List<ClassifyInfosBean> productInfoList);

    void updateCollectListView(CollectCenterBean productList);

    void showErrorView();

    void clearAdData();
}
