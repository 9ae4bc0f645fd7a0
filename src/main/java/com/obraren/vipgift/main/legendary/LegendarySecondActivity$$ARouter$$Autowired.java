/*
 * Fills a LegendarySecondActivity's tab id, title, path id, ranking flag, subject type and topic
 * id from the extras of the intent that started it. The ARouter library calls inject with the
 * activity, so the target must be that activity and its intent must already be set.
 */
package com.obraren.vipgift.main.legendary;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies intent extras into LegendarySecondActivity fields. Missing string extras become
 * null; missing numbers keep the field's current value.
 */
public class LegendarySecondActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    // Any other target type makes this cast throw a ClassCastException.
    LegendarySecondActivity substitute = (LegendarySecondActivity)target;
    substitute.tabId = substitute.getIntent().getIntExtra("tabId", substitute.tabId);
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
    substitute.isShowRanking = substitute.getIntent().getIntExtra("isShowRanking", substitute.isShowRanking);
    substitute.subjectType = substitute.getIntent().getIntExtra("subjectType", substitute.subjectType);
    substitute.topicId = substitute.getIntent().getIntExtra("topicId", substitute.topicId);
  }
}
