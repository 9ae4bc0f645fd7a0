/*
 * Copies six route extras from the target activity's launching intent into its fields on inject.
 * The int and boolean fields fall back to their current values when an extra is absent, and
 * windowName becomes null.
 */
package com.quavafen.stepaward.module.dialog.videoReward;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VideoDialogRewardActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VideoDialogRewardActivity substitute = (VideoDialogRewardActivity)target;
    substitute.rewardCoin = substitute.getIntent().getIntExtra("rewardCoin", substitute.rewardCoin);
    // coinId is read as an int here, so an extra stored under another type also falls back to the
    // field's current value.
    substitute.coinId = substitute.getIntent().getIntExtra("coinId", substitute.coinId);
    substitute.coinCode = substitute.getIntent().getIntExtra("coinCode", substitute.coinCode);
    substitute.coinType = substitute.getIntent().getIntExtra("coinType", substitute.coinType);
    substitute.hasShowCloseAd = substitute.getIntent().getBooleanExtra("hasShowCloseAd", substitute.hasShowCloseAd);
    substitute.windowName = substitute.getIntent().getStringExtra("windowName");
  }
}
