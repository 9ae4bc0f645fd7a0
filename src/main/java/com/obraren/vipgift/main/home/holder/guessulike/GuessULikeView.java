package com.obraren.vipgift.main.home.holder.guessulike;

import com.obraren.vipgift.main.home.bean.ShowPositionModuleBean;

/**
 * 猜你喜欢 view
 */
public interface GuessULikeView {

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
