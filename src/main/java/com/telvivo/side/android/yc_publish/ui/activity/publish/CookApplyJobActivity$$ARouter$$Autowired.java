package com.telvivo.side.android.yc_publish.ui.activity.publish;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies intent extras into the activity's fields. Missing int extras keep the field's current
 * value, and missing strings become null.
 */
public class CookApplyJobActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CookApplyJobActivity substitute = (CookApplyJobActivity)target;
    substitute.categoryId = substitute.getIntent().getIntExtra("categoryId", substitute.categoryId);
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.infoId = substitute.getIntent().getStringExtra("infoId");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
