package com.obraren.vipgift.main.pickcoupon;

import com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean;

import java.util.List;

/**
 * 专题页的初始化结果（分类和排序），由 TopicPresenter 回调
 */
public interface TopicInitView {

    void initDataSuccess(List<CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto> categories, String topSortEnums);

    void initDataError();
}
