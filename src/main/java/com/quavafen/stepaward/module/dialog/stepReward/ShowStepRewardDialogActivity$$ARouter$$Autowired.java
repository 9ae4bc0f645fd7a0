/*
 * Copies ARouter route extras from the target activity's launching intent into its fields when
 * inject runs. The two int fields keep their current value when an extra is absent, while coinId
 * and config become null.
 */
package com.quavafen.stepaward.module.dialog.stepReward;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShowStepRewardDialogActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShowStepRewardDialogActivity substitute = (ShowStepRewardDialogActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.code = substitute.getIntent().getIntExtra("code", substitute.code);
    // getStringExtra gives null for a missing extra; the activity later turns a null coinId into
    // an empty string.
    substitute.coinId = substitute.getIntent().getStringExtra("coinId");
    substitute.config = substitute.getIntent().getStringExtra("config");
  }
}
