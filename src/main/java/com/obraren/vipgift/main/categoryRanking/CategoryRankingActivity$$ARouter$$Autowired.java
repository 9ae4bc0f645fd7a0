package com.obraren.vipgift.main.categoryRanking;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies intent extras into CategoryRankingActivity fields. Missing string extras become
 * null; missing numbers and flags keep the field's current value.
 */
public class CategoryRankingActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    CategoryRankingActivity substitute = (CategoryRankingActivity)target;
    substitute.showTotal = substitute.getIntent().getBooleanExtra("showTotal", substitute.showTotal);
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.topicId = substitute.getIntent().getIntExtra("topicId", substitute.topicId);
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
    substitute.recommendId = substitute.getIntent().getStringExtra("recommendId");
    substitute.classifyId = substitute.getIntent().getIntExtra("classifyId", substitute.classifyId);
  }
}
