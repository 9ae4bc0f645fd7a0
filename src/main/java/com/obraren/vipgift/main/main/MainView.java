package com.obraren.vipgift.main.main;

import com.obraren.vipgift.business.bean.RebateRedpacksBean;

import java.util.List;

/**
 * What MainPresenter asks of the mall main screen.
 */
public interface MainView {

    void updateRedpacketBtn(boolean isVisible);

    void showSurpriseRedDialog(List<RebateRedpacksBean> redpacksList, int style);

    void updateGetMoneyTipVisible(boolean needShow, int money);
}
