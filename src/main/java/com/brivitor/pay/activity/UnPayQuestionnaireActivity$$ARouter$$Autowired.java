/*
 * Copies the orderId string extra from a UnPayQuestionnaireActivity's launching intent into its
 * orderId field when ARouter runs injection.
 */
package com.brivitor.pay.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UnPayQuestionnaireActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UnPayQuestionnaireActivity substitute = (UnPayQuestionnaireActivity)target;
    // Without an extras bundle or an orderId key, the field keeps its current value.
    substitute.orderId = substitute.getIntent().getExtras() == null ? substitute.orderId : substitute.getIntent().getExtras().getString("orderId", substitute.orderId);
  }
}
