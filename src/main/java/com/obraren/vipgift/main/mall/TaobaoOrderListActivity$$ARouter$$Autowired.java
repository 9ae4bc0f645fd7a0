package com.obraren.vipgift.main.mall;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies intent extras into TaobaoOrderListActivity fields. Missing string extras become
 * null; missing numbers and flags keep the field's current value.
 */
public class TaobaoOrderListActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    TaobaoOrderListActivity substitute = (TaobaoOrderListActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.alibcOpenType = substitute.getIntent().getIntExtra("alibcOpenType", substitute.alibcOpenType);
  }
}
