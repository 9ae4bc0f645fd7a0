/*
 * Copies launch-intent extras into the routed fields of BindPhoneActivity. Three strings are read
 * by key, and params is parsed from its string extra through ARouter's SerializationService, which
 * is looked up again on each inject call. If no service is registered, params keeps its old value
 * and an error is logged.
 */
package com.obraren.vipgift.account.login;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindPhoneActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindPhoneActivity substitute = (BindPhoneActivity)target;
    substitute.targetUri = substitute.getIntent().getStringExtra("targetUri");
    substitute.phone = substitute.getIntent().getStringExtra("phone");
    substitute.entryType = substitute.getIntent().getStringExtra("entryType");
    if (null != serializationService) {
      substitute.params = serializationService.parseObject(substitute.getIntent().getStringExtra("params"), new TypeWrapper<Object>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'params' in class 'BindPhoneActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    // Passing the field itself as the default keeps its initializer value (false) when the extra
    // is absent.
    substitute.closeBackToVerificationPage = substitute.getIntent().getBooleanExtra("CLOSE_BACK_TO_VERIFICATION_PAGE", substitute.closeBackToVerificationPage);
  }
}
