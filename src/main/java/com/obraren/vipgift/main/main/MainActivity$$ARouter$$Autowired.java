/*
 * Fills six MainActivity fields from the activity's intent extras, each read under its own key.
 */
package com.obraren.vipgift.main.main;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies intent extras into MainActivity fields. Missing numbers and flags keep the field's
 * current value.
 */
public class MainActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    // The target must be a MainActivity, or the cast throws ClassCastException.
    MainActivity substitute = (MainActivity)target;
    // Some keys differ from the field names: tabValue fills mTabValue, jumpPedometerTab fills
    // isJumpPedometerTab, and classifyIndex fills mClassifyIndex.
    substitute.waterfallFlowSlipState = substitute.getIntent().getIntExtra("waterfallFlowSlipState", substitute.waterfallFlowSlipState);
    substitute.mTabValue = substitute.getIntent().getIntExtra("tabValue", substitute.mTabValue);
    substitute.isJumpPedometerTab = substitute.getIntent().getBooleanExtra("jumpPedometerTab", substitute.isJumpPedometerTab);
    substitute.mClassifyIndex = substitute.getIntent().getIntExtra("classifyIndex", substitute.mClassifyIndex);
    substitute.isScrollToFlowListByHomePage = substitute.getIntent().getBooleanExtra("isScrollToFlowListByHomePage", substitute.isScrollToFlowListByHomePage);
    substitute.openSecondFloor = substitute.getIntent().getBooleanExtra("openSecondFloor", substitute.openSecondFloor);
  }
}
