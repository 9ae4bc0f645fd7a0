package com.obraren.vipgift.main.mall;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies intent extras into OrderSuccessRebateActivity fields. Missing string extras become
 * null; missing numbers and flags keep the field's current value.
 */
public class OrderSuccessRebateActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    OrderSuccessRebateActivity substitute = (OrderSuccessRebateActivity)target;
    substitute.rebateMoney = substitute.getIntent().getDoubleExtra("rebateMoney", substitute.rebateMoney);
  }
}
