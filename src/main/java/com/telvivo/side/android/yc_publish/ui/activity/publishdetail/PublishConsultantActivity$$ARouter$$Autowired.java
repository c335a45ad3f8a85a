/*
 * Fills PublishConsultantActivity's infoId, categoryId and company from the launching intent's
 * extras whenever inject is called on it.
 */
package com.telvivo.side.android.yc_publish.ui.activity.publishdetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PublishConsultantActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublishConsultantActivity substitute = (PublishConsultantActivity)target;
    // Each field reads the extra with the same key through getStringExtra, so an absent key leaves
    // the field null.
    substitute.infoId = substitute.getIntent().getStringExtra("infoId");
    substitute.categoryId = substitute.getIntent().getStringExtra("categoryId");
    substitute.company = substitute.getIntent().getStringExtra("company");
  }
}
