package com.obraren.vipgift.main.classify;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies intent extras into ClassifySecondActivity fields. Missing string extras become
 * null; missing numbers and flags keep the field's current value.
 */
public class ClassifySecondActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    ClassifySecondActivity substitute = (ClassifySecondActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.categoryId = substitute.getIntent().getIntExtra("categoryId", substitute.categoryId);
    substitute.categoryLeaf = substitute.getIntent().getIntExtra("categoryLeaf", substitute.categoryLeaf);
  }
}
