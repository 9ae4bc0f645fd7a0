package com.obraren.vipgift.main.mall;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies intent extras into OrderTipActivity fields. Missing string extras become
 * null; missing numbers and flags keep the field's current value.
 */
public class OrderTipActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    OrderTipActivity substitute = (OrderTipActivity)target;
    substitute.fromProductDetail = substitute.getIntent().getBooleanExtra("fromProductDetail", substitute.fromProductDetail);
    substitute.isZero = substitute.getIntent().getBooleanExtra("isZero", substitute.isZero);
  }
}
