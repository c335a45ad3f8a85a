/*
 * Copies the launch intent's extras into PayActivity's autowired fields, and must run before
 * afterViews reads them.
 */
package com.telvivo.side.android.jd_pay.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PayActivity substitute = (PayActivity)target;
    substitute.orderId = substitute.getIntent().getStringExtra("orderId");
    // Int extras fall back to the field's current value, so a missing totalPayMoney or paytype
    // leaves the field unchanged (0 unless set). Missing strings become null.
    substitute.totalPayMoney = substitute.getIntent().getIntExtra("totalPayMoney", substitute.totalPayMoney);
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.paytype = substitute.getIntent().getIntExtra("paytype", substitute.paytype);
  }
}
