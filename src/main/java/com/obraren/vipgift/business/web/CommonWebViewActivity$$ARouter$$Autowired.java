/*
 * Fills the route fields of CommonWebViewActivity from its launch intent, reading each field from
 * the extra that has the field's own name. It must run before the activity reads those fields,
 * e.g. title in titleBarOptions.
 */
package com.obraren.vipgift.business.web;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * Copies intent extras into CommonWebViewActivity fields. Missing strings become null; missing
 * booleans keep the field's current value.
 */
public class CommonWebViewActivity$$ARouter$$Autowired implements ISyringe {
  @Override
  public void inject(Object target) {
    // The target is cast without a check, so it must be a CommonWebViewActivity.
    CommonWebViewActivity substitute = (CommonWebViewActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.htmlUrl = substitute.getIntent().getStringExtra("htmlUrl");
    substitute.withHead = substitute.getIntent().getBooleanExtra("withHead", substitute.withHead);
    substitute.showTitle = substitute.getIntent().getBooleanExtra("showTitle", substitute.showTitle);
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
    substitute.actionBarConfig = substitute.getIntent().getStringExtra("actionBarConfig");
  }
}
