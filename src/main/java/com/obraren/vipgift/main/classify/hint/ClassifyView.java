/*
 * Callbacks through which ClassifyDataPresenter pushes tabs, icons, banners, the title-bar
 * background, the separator page threshold and pop-layer signals to the UI.
 */
package com.obraren.vipgift.main.classify.hint;

import com.obraren.vipgift.main.classify.bean.ClassifyBean;
import com.obraren.vipgift.main.home.bean.HomeItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类页签，由 ClassifyDataPresenter 回调
 */
public interface ClassifyView {

    void updateClassifyView(List<ClassifyBean> classifyBeanList, ArrayList<ClassifyBean> iconList, ArrayList<HomeItemBean> bannerList);

    void showErrorView();

    void showFirstTab();

    void loadCommonLayerDialog();

    void loadCommonLayerDialogData();

    void updateClassifyTypeLine(int minRecommendPage);

    /**
     * Receives the raw backgroundImg string, which is empty when the response lacks the field.
     */
    void updateHomeTitleBarImg(String backgroundImg);
}
