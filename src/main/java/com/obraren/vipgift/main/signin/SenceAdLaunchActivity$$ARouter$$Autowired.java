package com.obraren.vipgift.main.signin;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies intent extras into SenceAdLaunchActivity fields. Missing string extras become null; missing numbers and
 * flags keep the field's current value.
 */
public class SenceAdLaunchActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    SenceAdLaunchActivity substitute = (SenceAdLaunchActivity)target;
    substitute.type = substitute.getIntent().getStringExtra("type");
    substitute.param = substitute.getIntent().getStringExtra("param");
  }
}
