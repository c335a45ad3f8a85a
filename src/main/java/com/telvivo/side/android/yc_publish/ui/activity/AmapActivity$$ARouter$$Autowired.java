/*
 * Fills AmapActivity's hoteltype field from the launching Intent when ARouter injects the
 * activity, before the activity uses that value.
 */
package com.telvivo.side.android.yc_publish.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AmapActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AmapActivity substitute = (AmapActivity)target;
    // When the "hoteltype" extra is absent the field keeps its current value, so the activity
    // falls back to its non-hotel result.
    substitute.hoteltype = substitute.getIntent().getIntExtra("hoteltype", substitute.hoteltype);
  }
}
