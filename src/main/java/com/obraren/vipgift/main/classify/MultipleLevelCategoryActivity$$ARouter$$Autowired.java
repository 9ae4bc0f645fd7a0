package com.obraren.vipgift.main.classify;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies intent extras into MultipleLevelCategoryActivity fields. Missing string extras become
 * null; missing numbers and flags keep the field's current value.
 */
public class MultipleLevelCategoryActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    MultipleLevelCategoryActivity substitute = (MultipleLevelCategoryActivity)target;
    substitute.categoryId = substitute.getIntent().getIntExtra("categoryId", substitute.categoryId);
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.topicTitleImg = substitute.getIntent().getStringExtra("topicTitleImg");
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
  }
}
