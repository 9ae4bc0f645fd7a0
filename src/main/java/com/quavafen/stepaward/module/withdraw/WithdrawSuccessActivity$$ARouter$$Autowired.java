/*
 * Fills the success activity's amount, orderNo and time fields from the extras of the intent that
 * launched it, whenever inject is called with that activity.
 */
package com.quavafen.stepaward.module.withdraw;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WithdrawSuccessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WithdrawSuccessActivity substitute = (WithdrawSuccessActivity)target;
    // A missing amount or time keeps the field's current value, which is 0 unless it was set
    // earlier; a missing orderNo becomes null.
    substitute.amount = substitute.getIntent().getIntExtra("amount", substitute.amount);
    substitute.orderNo = substitute.getIntent().getStringExtra("orderNo");
    substitute.time = substitute.getIntent().getLongExtra("time", substitute.time);
  }
}
