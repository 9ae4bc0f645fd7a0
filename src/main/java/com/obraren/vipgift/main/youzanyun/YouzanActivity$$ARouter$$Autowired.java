package com.obraren.vipgift.main.youzanyun;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies intent extras into YouzanActivity fields. Missing string extras become null; missing numbers and
 * flags keep the field's current value.
 */
public class YouzanActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    YouzanActivity substitute = (YouzanActivity)target;
    substitute.htmlUrl = substitute.getIntent().getStringExtra("htmlUrl");
    substitute.pageFrom = substitute.getIntent().getIntExtra("pageFrom", substitute.pageFrom);
    substitute.shopParams = substitute.getIntent().getStringExtra("shopParams");
    substitute.statisticsBean = substitute.getIntent().getStringExtra("statisticsBean");
    substitute.paySuccessUrl = substitute.getIntent().getStringExtra("paySuccessUrl");
  }
}
