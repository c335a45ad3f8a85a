/*
 * Fills AgreementActivity.webUrl from the launching intent's webUrl string extra when ARouter
 * injection runs on that activity. It has to run before initWebView, which loads webUrl. If the
 * extra is missing, webUrl is left null.
 */
package com.telvivo.side.android.jd_user.ui.activity.webview;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AgreementActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AgreementActivity substitute = (AgreementActivity)target;
    substitute.webUrl = substitute.getIntent().getStringExtra("webUrl");
  }
}
