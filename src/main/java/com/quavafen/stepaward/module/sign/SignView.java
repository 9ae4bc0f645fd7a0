/*
 * Callbacks SignPresenter uses to update the sign page: sign state, reminder toggle, and whether
 * to open the reward dialog or take the fallback path.
 */
package com.quavafen.stepaward.module.sign;

import com.quavafen.stepaward.business.activity.BaseView;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;

public interface SignView extends BaseView {

    /**
     * 显示七天签到页面
     */
    void showSignData(SignResponseData result);
    /**
     * 更新签到提醒开关UI
     * @param isOpen 是否开启
     */
    void updateSignRemindStatus(boolean isOpen);

    void loadRewardDialog(SignDialogRewardResData result);

    void loadRewardDialogFail();
}
