package com.obraren.vipgift.main.legendary.contract;

import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.search.data.KeyBean;

import java.util.List;

/**
 * What LegendaryPresenter asks of the home feed page.
 */
public interface LegendaryDataView {

    /** A page came (null when it failed); isLoadTagData asks the page to load its topic goods. */
    void updateView(HomeDataBean homeData, boolean isShowLoading, boolean isLoadTagData);

    void updateHintTextView(String hintText);

    void updateHotView(List<KeyBean> dataBeanList);

    void showErrorView();

    void updateSignupIcon(String title);

    void updateFloatIcon(boolean show, String iconUrl, String content, int type, int index);

    void updateRemainingAmount(long remaining, double max);
}
