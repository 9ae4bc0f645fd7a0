package com.obraren.vipgift.main.classify;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies intent extras into ClassifyPageActivity fields. Missing string extras become
 * null; missing numbers and flags keep the field's current value.
 */
public class ClassifyPageActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    ClassifyPageActivity substitute = (ClassifyPageActivity)target;
    substitute.classifyId = substitute.getIntent().getIntExtra("classifyId", substitute.classifyId);
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
  }
}
