package com.obraren.vipgift.main.home.holder.categorytopic;

import com.obraren.vipgift.main.home.bean.ShowPositionModuleBean;

/**
 * 栏目专题 view
 */
public interface CategoryTopicView {

    /**
     * 显示
     *
     * @param positionModuleBean 数据
     */
    void show(ShowPositionModuleBean positionModuleBean);

    /**
     * 隐藏
     *
     * @param positionModuleBean 数据
     */
    void hide(ShowPositionModuleBean positionModuleBean);
}
