/*
 * Copies the launching intent's "entry" string extra into SignActivity.entry when the router
 * injects arguments into the activity, so entry is null when the launcher passed no such extra.
 */
package com.quavafen.stepaward.module.sign;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SignActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SignActivity substitute = (SignActivity)target;
    substitute.entry = substitute.getIntent().getStringExtra("entry");
  }
}
