/*
 * Callbacks a search data screen implements: a list of ClassifyInfosBean, an error state, hint
 * text and a HomeDataBean update.
 */
package com.obraren.vipgift.main.search.view;

import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;

import java.util.List;

public interface SearchDataView {
    void updateFlowDataView(List<ClassifyInfosBean>  listBean);
    void showErrorView();
    void updateHintTextView(String hints);

    void updateView(HomeDataBean bean);
}
