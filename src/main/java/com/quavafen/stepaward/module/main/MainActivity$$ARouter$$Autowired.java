/*
 * Fills MainActivity's tab fields from the extras of its launching intent when ARouter injects it.
 */
package com.quavafen.stepaward.module.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainActivity substitute = (MainActivity)target;
    // Each extra defaults to the field's current value, so a missing tabId or subTabId leaves the
    // field unchanged; with no extras at all, mTabId keeps its default 0.
    substitute.mTabId = substitute.getIntent().getIntExtra("tabId", substitute.mTabId);
    substitute.mSubTabId = substitute.getIntent().getIntExtra("subTabId", substitute.mSubTabId);
  }
}
