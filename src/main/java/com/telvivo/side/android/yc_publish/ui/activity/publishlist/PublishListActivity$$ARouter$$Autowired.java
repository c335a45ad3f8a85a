/*
 * Copies the categoryId and categoryName extras from the launching Intent into a
 * PublishListActivity's fields when the router injects it.
 */
package com.telvivo.side.android.yc_publish.ui.activity.publishlist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PublishListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PublishListActivity substitute = (PublishListActivity)target;
    // If no categoryId extra is present, the field keeps its current value. A missing categoryName
    // extra leaves that field null.
    substitute.categoryId = substitute.getIntent().getIntExtra("categoryId", substitute.categoryId);
    substitute.categoryName = substitute.getIntent().getStringExtra("categoryName");
  }
}
