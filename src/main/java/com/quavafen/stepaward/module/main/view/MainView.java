/*
 * Contract a main screen implements to receive tab data, upgrade and protocol dialog requests, and
 * to report which tab position is currently showing.
 */
package com.quavafen.stepaward.module.main.view;

import com.quavafen.stepaward.module.main.bean.MainTabBean;
import com.quavafen.stepaward.module.main.bean.UpgradeApp;

import java.util.List;

public interface MainView {
    // tab数据
    void updateTabView(List<MainTabBean> mainTabBean, boolean isNeedShow);

    // 升级弹窗
    void onUpgradeApp(UpgradeApp upgradeApp);

    void onUpgradeDialogDismiss();

    void onProtocolConfig(boolean isChecking, String pageName);

    // 用户协议弹窗
    void onProtocolDialog(boolean shouldShow);

    // 正在显示的tab位置
    int getCurrentTabPosition();
}
