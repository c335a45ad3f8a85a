/*
 * Copies the int Intent extra named type into HomeSearchActivity.type. The field's current value
 * is the fallback, so without that extra type keeps its value, which is 0 on a fresh instance.
 */
package com.telvivo.side.android.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HomeSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HomeSearchActivity substitute = (HomeSearchActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);

  }
}
