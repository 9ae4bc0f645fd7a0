/*
 * Fills ProductShareActivity's routed fields from its intent extras: pageTitle into title,
 * productId, pushId, pathId, and productBean as a ProductInfo parsed from JSON. pushId keeps its
 * current value when that extra is absent.
 */
package com.obraren.vipgift.main.mall;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.vipgift.business.bean.ProductInfo;

public class ProductShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ProductShareActivity substitute = (ProductShareActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("pageTitle");
    substitute.productId = substitute.getIntent().getStringExtra("productId");
    substitute.pushId = substitute.getIntent().getIntExtra("pushId", substitute.pushId);
    substitute.pathId = substitute.getIntent().getStringExtra("pathId");
    // Without a registered SerializationService, mProductBean is left unset and only an error is
    // logged.
    if (null != serializationService) {
      substitute.mProductBean = serializationService.parseObject(substitute.getIntent().getStringExtra("productBean"), new TypeWrapper<ProductInfo>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mProductBean' in class 'ProductShareActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
