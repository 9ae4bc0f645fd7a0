package com.obraren.vipgift.main.search;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies intent extras into SearchActivity fields. Missing string extras become null; missing numbers and
 * flags keep the field's current value.
 */
public class SearchActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    SearchActivity substitute = (SearchActivity)target;
    substitute.searchEntrance = substitute.getIntent().getStringExtra("searchEntrance");
    substitute.keyWord = substitute.getIntent().getStringExtra("keyWord");
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
    substitute.hint = substitute.getIntent().getStringExtra("hint");
  }
}
