/*
 * Fills the activity's categoryDto field from the launching Intent. The field arrives as the
 * string extra "categoryDto" and is turned back into an object through ARouter's
 * SerializationService. If no such service can be found, it logs an error and leaves the field
 * untouched, so it stays null. The activity's null check in initView covers that case.
 */
package com.obraren.vipgift.main.categorytopic;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CategoryTopicRankingActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every injection. A null result means no
    // SerializationService is available to parse the extra.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CategoryTopicRankingActivity substitute = (CategoryTopicRankingActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the full nested generic type at runtime, so the
      // parser knows to build a CategoryDto.
      substitute.categoryDto = serializationService.parseObject(substitute.getIntent().getStringExtra("categoryDto"), new com.alibaba.android.arouter.facade.model.TypeWrapper<com.obraren.vipgift.main.home.bean.CategoryTopicModuleBean.ShowPositionCategoryDto.CategoryDto>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'categoryDto' in class 'CategoryTopicRankingActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
