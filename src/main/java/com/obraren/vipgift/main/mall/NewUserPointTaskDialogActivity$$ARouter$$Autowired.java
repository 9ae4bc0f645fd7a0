package com.obraren.vipgift.main.mall;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies intent extras into NewUserPointTaskDialogActivity fields. Missing string extras become
 * null; missing numbers and flags keep the field's current value.
 */
public class NewUserPointTaskDialogActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    NewUserPointTaskDialogActivity substitute = (NewUserPointTaskDialogActivity)target;
    substitute.userSignInfo = substitute.getIntent().getStringExtra("userSignInfo");
    substitute.settingStr = substitute.getIntent().getStringExtra("settingStr");
  }
}
