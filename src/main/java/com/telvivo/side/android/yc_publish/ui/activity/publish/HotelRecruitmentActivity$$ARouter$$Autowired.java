/*
 * Fills HotelRecruitmentActivity's routed fields from the launching Intent. The two int extras
 * fall back to the fields' current values when they are absent, while a missing string extra
 * becomes null. It has to run before the activity reads these fields.
 */
package com.telvivo.side.android.yc_publish.ui.activity.publish;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotelRecruitmentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    HotelRecruitmentActivity substitute = (HotelRecruitmentActivity)target;
    substitute.categoryId = substitute.getIntent().getIntExtra("categoryId", substitute.categoryId);
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.infoId = substitute.getIntent().getStringExtra("infoId");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
