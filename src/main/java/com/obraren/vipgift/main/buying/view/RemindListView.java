/*
 * Callback contract for the flash-sale page, with one method per outcome: page data, the
 * already-reminded product list, or failure.
 */
package com.obraren.vipgift.main.buying.view;

import com.obraren.vipgift.main.buying.bean.PanicBuyingDataBean;
import com.obraren.vipgift.main.buying.bean.RemindProductBean;

import java.util.List;

/**
 * 秒杀页，由 RemindListPresenter 回调页面数据和已提醒的商品
 */
public interface RemindListView {

    void updatePageView(PanicBuyingDataBean bean);

    void updateRemindList(List<RemindProductBean> dataList);

    void showErrorView();
}
