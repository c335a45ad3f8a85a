/*
 * Copies the launch intent's shopId, name, head and location string extras into the matching
 * UserDetailActivity fields; a missing extra leaves its field null.
 */
package com.telvivo.side.android.jd_user.ui.activity.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject receives anything other than a
    // UserDetailActivity.
    UserDetailActivity substitute = (UserDetailActivity)target;
    substitute.shopId = substitute.getIntent().getStringExtra("shopId");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.head = substitute.getIntent().getStringExtra("head");
    substitute.location = substitute.getIntent().getStringExtra("location");
  }
}
