/*
 * Copies intent extras into the four autowired fields of a ContractsKitchenActivity passed to
 * inject. Missing int extras keep the field's current value, because it is passed as the default.
 * Missing string extras set the field to null, as getStringExtra returns.
 */
package com.telvivo.side.android.yc_publish.ui.activity.publish;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ContractsKitchenActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ContractsKitchenActivity substitute = (ContractsKitchenActivity)target;
    substitute.categoryId = substitute.getIntent().getIntExtra("categoryId", substitute.categoryId);

    substitute.title = substitute.getIntent().getStringExtra("title");

    substitute.infoId = substitute.getIntent().getStringExtra("infoId");

    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);

  }
}
