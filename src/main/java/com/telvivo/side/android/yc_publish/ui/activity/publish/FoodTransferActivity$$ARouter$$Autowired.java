/*
 * Copies FoodTransferActivity's launch Intent extras into its fields when ARouter runs injection.
 * The two int extras fall back to the field's current value when missing. The two string extras
 * become null when missing.
 */
package com.telvivo.side.android.yc_publish.ui.activity.publish;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FoodTransferActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FoodTransferActivity substitute = (FoodTransferActivity)target;
    substitute.categoryId = substitute.getIntent().getIntExtra("categoryId", substitute.categoryId);
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.infoId = substitute.getIntent().getStringExtra("infoId");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
