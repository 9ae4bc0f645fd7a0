/*
 * Callback contract for the category page, covering the first-level list, failures, the hint text
 * and which first-level entry is selected.
 */
package com.obraren.vipgift.main.category.callback;

import com.obraren.vipgift.main.classify.bean.ClassifyBean;

import java.util.List;

/**
 * 分类页，由 CategoryPresenter 和一级分类列表回调
 */
public interface CategoryCallback {

    void updateList(List<ClassifyBean> classifyBeanList);

    void showErrorView();

    void updateHintTextView(String hint);

    void selectCategoryLv1(int position);
}
