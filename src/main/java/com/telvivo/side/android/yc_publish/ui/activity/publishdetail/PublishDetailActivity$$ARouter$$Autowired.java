/*
 * Copies the infoId, categoryId and categoryName string extras from a PublishDetailActivity's
 * launching intent into its fields; afterViews later sends infoId and categoryId to the presenter.
 */
package com.telvivo.side.android.yc_publish.ui.activity.publishdetail;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PublishDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException for any other target type, and an absent extra leaves its
    // field null.
    PublishDetailActivity substitute = (PublishDetailActivity)target;
    substitute.infoId = substitute.getIntent().getStringExtra("infoId");
    substitute.categoryId = substitute.getIntent().getStringExtra("categoryId");
    substitute.categoryName = substitute.getIntent().getStringExtra("categoryName");
  }
}
