/*
 * Fills HotelEquipmentActivity's routed fields from its launching Intent when inject is called
 * with that activity. Int extras keep the field's current value when absent, while string extras
 * become null when missing.
 */
package com.telvivo.side.android.yc_publish.ui.activity.publish;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotelEquipmentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotelEquipmentActivity substitute = (HotelEquipmentActivity)target;
    // Passing the field as the default keeps its prior value, 0 unless set, if the extra is
    // missing.
    substitute.categoryId = substitute.getIntent().getIntExtra("categoryId", substitute.categoryId);
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.infoId = substitute.getIntent().getStringExtra("infoId");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
