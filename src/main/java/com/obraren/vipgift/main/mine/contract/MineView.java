package com.obraren.vipgift.main.mine.contract;

import com.obraren.vipgift.main.classify.bean.ClassifyInfosBean;
import com.obraren.vipgift.main.home.bean.HomeDataBean;
import com.obraren.vipgift.main.mine.model.MineFlowDataByZeroBean;
import com.obraren.vipgift.main.mine.model.MinePageDataBean;

import java.util.List;

/**
 * What MinePresenter hands to the Mine page. A null bean or list means the request failed.
 */
public interface MineView {
    void updateMineDataView(HomeDataBean homeData);

    void updateMineUserInfoView(MinePageDataBean userInfo);

    void updateFlowData(List<ClassifyInfosBean> beans, int dataOffset, boolean errOfMore);

    void updateFlowDataByZero(List<MineFlowDataByZeroBean> beans, int dataOffset, boolean errOfMore);
}
