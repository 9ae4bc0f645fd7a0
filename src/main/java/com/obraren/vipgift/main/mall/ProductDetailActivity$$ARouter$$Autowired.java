/*
 * Fills ProductDetailActivity's route parameters from its launch intent. Each key is read with the
 * getter that matches its field's type, and the result is assigned straight to the field of the
 * same name. Each statement touches only its own field, so the order of the lines carries no
 * meaning. Keys match exactly, including spelling and case, so a sender must use these names as
 * written, for example "souceListOrder" and "commoditylabel". The injector only reads the intent,
 * so it must run after the activity has its intent and before any code that uses these fields.
 */
package com.obraren.vipgift.main.mall;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies intent extras into ProductDetailActivity fields. Missing string extras become
 * null; missing numbers and flags keep the field's current value.
 */
public class ProductDetailActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    // target must be a ProductDetailActivity. Anything else throws ClassCastException before any
    // field is set.
    ProductDetailActivity substitute = (ProductDetailActivity)target;
    // getIntExtra returns the default when the key holds another type, so a shopType sent as a
    // String or a long leaves the field unchanged.
    substitute.shopType = substitute.getIntent().getIntExtra("shopType", substitute.shopType);
    substitute.pageId = substitute.getIntent().getIntExtra("pageId", substitute.pageId);
    substitute.moduleId = substitute.getIntent().getIntExtra("moduleId", substitute.moduleId);
    // getStringExtra also gives null when the key holds a non-String value such as an int. A
    // string field therefore never keeps an earlier value.
    substitute.productSourceMall = substitute.getIntent().getStringExtra("productSourceMall");
    substitute.productPositionType = substitute.getIntent().getIntExtra("productPositionType", substitute.productPositionType);
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
    substitute.searchKey = substitute.getIntent().getStringExtra("searchKey");
    substitute.shopParams = substitute.getIntent().getStringExtra("shopParams");
    // shopParams and statisticsBean arrive here as strings, whereas ShopParams holds
    // statisticsBean as a StatisticsBean object.
    substitute.statisticsBean = substitute.getIntent().getStringExtra("statisticsBean");
    substitute.activityProductType = substitute.getIntent().getIntExtra("activityProductType", substitute.activityProductType);
    substitute.externalProductUrl = substitute.getIntent().getStringExtra("externalProductUrl");
    // A boolean key must hold a real boolean; the string "true" is not read as true.
    substitute.showZeroBar = substitute.getIntent().getBooleanExtra("showZeroBar", substitute.showZeroBar);
    substitute.ignoreDetailArouter = substitute.getIntent().getIntExtra("ignoreDetailArouter", substitute.ignoreDetailArouter);
    substitute.sourceTypeAndValue = substitute.getIntent().getIntExtra("sourceTypeAndValue", substitute.sourceTypeAndValue);
    // getLongExtra does not widen an int extra. An activityEndTime put as an int is ignored, and
    // the field keeps its value.
    substitute.activityEndTime = substitute.getIntent().getLongExtra("activityEndTime", substitute.activityEndTime);
    substitute.withValue = substitute.getIntent().getLongExtra("withValue", substitute.withValue);
    substitute.checkActivity = substitute.getIntent().getBooleanExtra("checkActivity", substitute.checkActivity);
    substitute.proFatherSource = substitute.getIntent().getStringExtra("proFatherSource");
    substitute.topicId = substitute.getIntent().getIntExtra("topicId", substitute.topicId);
    substitute.limitDesc = substitute.getIntent().getStringExtra("limitDesc");
    substitute.coinId = substitute.getIntent().getIntExtra("coinId", substitute.coinId);
    substitute.pushId = substitute.getIntent().getIntExtra("pushId", substitute.pushId);
    substitute.pushTaskLimitTime = substitute.getIntent().getIntExtra("pushTaskLimitTime", substitute.pushTaskLimitTime);
    // A pushTaskPoint sent as a float or an int is ignored in the same way.
    substitute.pushTaskPoint = substitute.getIntent().getDoubleExtra("pushTaskPoint", substitute.pushTaskPoint);
    substitute.pushArriveId = substitute.getIntent().getStringExtra("pushArriveId");
    substitute.activityType = substitute.getIntent().getIntExtra("activityType", substitute.activityType);
    substitute.orderActivityId = substitute.getIntent().getIntExtra("orderActivityId", substitute.orderActivityId);
    substitute.activityModuleId = substitute.getIntent().getIntExtra("activityModuleId", substitute.activityModuleId);
    substitute.productGroupId = substitute.getIntent().getIntExtra("productGroupId", substitute.productGroupId);
    substitute.sortedType = substitute.getIntent().getIntExtra("sortedType", substitute.sortedType);
    substitute.searchKeyword = substitute.getIntent().getStringExtra("searchKeyword");
    substitute.searchType = substitute.getIntent().getStringExtra("searchType");
    substitute.searchWay = substitute.getIntent().getStringExtra("searchWay");
    substitute.entranceSequence = substitute.getIntent().getStringExtra("entranceSequence");
    substitute.mathsTaskId = substitute.getIntent().getStringExtra("mathsTaskId");
    substitute.recommendId = substitute.getIntent().getStringExtra("recommendId");
    substitute.souceListOrder = substitute.getIntent().getStringExtra("souceListOrder");
    substitute.commoditylabel = substitute.getIntent().getStringExtra("commoditylabel");
    substitute.redpackTabId = substitute.getIntent().getStringExtra("redpackTabId");
  }
}
