/*
 * Copies the route arguments categoryId, title, infoId and type from the launching intent into
 * AdviserReleaseActivity's fields; those fields hold route values only after inject has run.
 */
package com.telvivo.side.android.yc_publish.ui.activity.publish;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AdviserReleaseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AdviserReleaseActivity substitute = (AdviserReleaseActivity)target;
    // Int extras fall back to the field's current value when absent, while a missing string extra
    // leaves the field null.
    substitute.categoryId = substitute.getIntent().getIntExtra("categoryId", substitute.categoryId);
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.infoId = substitute.getIntent().getStringExtra("infoId");
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
