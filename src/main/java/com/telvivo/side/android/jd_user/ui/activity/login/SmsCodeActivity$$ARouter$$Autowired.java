/*
 * Copies the phoneNum and LoginType intent extras into the SmsCodeActivity passed to inject, after
 * fetching a SerializationService from ARouter.
 */
package com.telvivo.side.android.jd_user.ui.activity.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SmsCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmsCodeActivity substitute = (SmsCodeActivity)target;
    substitute.phoneNum = substitute.getIntent().getStringExtra("phoneNum");
    // When the intent has no LoginType extra, the field keeps its current value (0 unless already
    // set), while a missing phoneNum becomes null.
    substitute.LoginType = substitute.getIntent().getIntExtra("LoginType", substitute.LoginType);
  }
}
