/*
 * Fills ProductJumpPddAppActivity's route parameters from its launch intent, using the same
 * read-and-assign pattern as ProductDetailActivity's injector. Every one of its seventeen keys is
 * also read there with the same getter type, so one set of extras suits both pages.
 */
package com.obraren.vipgift.main.mall;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies intent extras into ProductJumpPddAppActivity fields. Missing string extras become
 * null; missing numbers and flags keep the field's current value.
 */
public class ProductJumpPddAppActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    // target must be a ProductJumpPddAppActivity, otherwise the cast throws before any field is
    // set.
    ProductJumpPddAppActivity substitute = (ProductJumpPddAppActivity)target;
    // An int key holding another type, such as a String moduleId, leaves the field at its current
    // value.
    substitute.moduleId = substitute.getIntent().getIntExtra("moduleId", substitute.moduleId);
    substitute.pageId = substitute.getIntent().getIntExtra("pageId", substitute.pageId);
    substitute.productPositionType = substitute.getIntent().getIntExtra("productPositionType", substitute.productPositionType);
    // An absent key or a non-String value makes the field null.
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
    substitute.proFatherSource = substitute.getIntent().getStringExtra("proFatherSource");
    // Only a real boolean extra changes showZeroBar.
    substitute.showZeroBar = substitute.getIntent().getBooleanExtra("showZeroBar", substitute.showZeroBar);
    substitute.searchKey = substitute.getIntent().getStringExtra("searchKey");
    substitute.orderActivityId = substitute.getIntent().getIntExtra("orderActivityId", substitute.orderActivityId);
    substitute.searchKeyword = substitute.getIntent().getStringExtra("searchKeyword");
    substitute.searchType = substitute.getIntent().getStringExtra("searchType");
    substitute.searchWay = substitute.getIntent().getStringExtra("searchWay");
    substitute.entranceSequence = substitute.getIntent().getStringExtra("entranceSequence");
    substitute.pushArriveId = substitute.getIntent().getStringExtra("pushArriveId");
    substitute.shopParams = substitute.getIntent().getStringExtra("shopParams");
    substitute.commoditylabel = substitute.getIntent().getStringExtra("commoditylabel");
    substitute.statisticsBean = substitute.getIntent().getStringExtra("statisticsBean");
    substitute.redpackTabId = substitute.getIntent().getStringExtra("redpackTabId");
  }
}
