/*
 * ARouter injector that fills PanicBuyingViewActivity's routing fields from the activity's current
 * intent. It must run after the intent is set and before those fields are read, and target must be
 * that activity or the cast throws.
 */
package com.obraren.vipgift.main.buying;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies intent extras into PanicBuyingViewActivity fields. Missing string extras become
 * null; missing numbers and flags keep the field's current value.
 */
public class PanicBuyingViewActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    PanicBuyingViewActivity substitute = (PanicBuyingViewActivity)target;
    substitute.coinId = substitute.getIntent().getIntExtra("coinId", substitute.coinId);
    substitute.pushId = substitute.getIntent().getIntExtra("pushId", substitute.pushId);
    substitute.pushTaskLimitTime = substitute.getIntent().getIntExtra("pushTaskLimitTime", substitute.pushTaskLimitTime);
    // Read as a double, so the extra must be put as a double; a value of another type falls back
    // to the field's current value.
    substitute.pushTaskPoint = substitute.getIntent().getDoubleExtra("pushTaskPoint", substitute.pushTaskPoint);
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
    substitute.tabId = substitute.getIntent().getIntExtra("tabId", substitute.tabId);
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
