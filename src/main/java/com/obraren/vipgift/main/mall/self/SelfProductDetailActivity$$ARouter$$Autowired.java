/*
 * Fills a SelfProductDetailActivity's fields from its launch Intent in one pass when the ARouter
 * injection step calls inject. Each extra is read under a key equal to the field's name, so the
 * activity and its callers must use the same key strings.
 */
package com.obraren.vipgift.main.mall.self;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies intent extras into SelfProductDetailActivity fields. Missing string extras become
 * null; missing numbers and flags keep the field's current value.
 */
public class SelfProductDetailActivity$$ARouter$$Autowired implements ISyringe {
  /**
   * The target must be a SelfProductDetailActivity, or the cast below throws ClassCastException.
   * Each field is assigned in the order listed, and each one is read straight from getIntent().
   */
  @Override
  public void inject(Object target) {
    SelfProductDetailActivity substitute = (SelfProductDetailActivity)target;
    // An extra stored under this key with another type, such as an Integer pathId, also yields
    // null here. It is not converted to text.
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
    substitute.proFatherSource = substitute.getIntent().getStringExtra("proFatherSource");
    // Primitive reads pass the field itself as the default. If a caller stores orderActivityId as
    // a String, getIntExtra finds the type mismatch and returns that default, so the field keeps
    // its value.
    substitute.showZeroBar = substitute.getIntent().getBooleanExtra("showZeroBar", substitute.showZeroBar);
    substitute.orderActivityId = substitute.getIntent().getIntExtra("orderActivityId", substitute.orderActivityId);
    substitute.entranceSequence = substitute.getIntent().getStringExtra("entranceSequence");
    substitute.pushArriveId = substitute.getIntent().getStringExtra("pushArriveId");
    substitute.pageId = substitute.getIntent().getIntExtra("pageId", substitute.pageId);
    substitute.moduleId = substitute.getIntent().getIntExtra("moduleId", substitute.moduleId);
    substitute.topicId = substitute.getIntent().getIntExtra("topicId", substitute.topicId);
    substitute.recommendId = substitute.getIntent().getStringExtra("recommendId");
    substitute.mathsTaskId = substitute.getIntent().getStringExtra("mathsTaskId");
    substitute.sortedType = substitute.getIntent().getIntExtra("sortedType", substitute.sortedType);
    substitute.commoditylabel = substitute.getIntent().getStringExtra("commoditylabel");
    substitute.statisticsBean = substitute.getIntent().getStringExtra("statisticsBean");
    substitute.redpackTabId = substitute.getIntent().getStringExtra("redpackTabId");
    substitute.shopParams = substitute.getIntent().getStringExtra("shopParams");
    substitute.activityModuleId = substitute.getIntent().getIntExtra("activityModuleId", substitute.activityModuleId);
    substitute.productGroupId = substitute.getIntent().getIntExtra("productGroupId", substitute.productGroupId);
    substitute.activityType = substitute.getIntent().getIntExtra("activityType", substitute.activityType);
    substitute.souceListOrder = substitute.getIntent().getStringExtra("souceListOrder");
    substitute.productPositionType = substitute.getIntent().getIntExtra("productPositionType", substitute.productPositionType);
    substitute.productSourceMall = substitute.getIntent().getStringExtra("productSourceMall");
    substitute.shopType = substitute.getIntent().getIntExtra("shopType", substitute.shopType);
    substitute.pushId = substitute.getIntent().getIntExtra("pushId", substitute.pushId);
  }
}
