/*
 * Fills BatchControlActivity's mOpeType from the launch intent's "ope_type" int extra when ARouter
 * injects the target. If the extra is absent, the field keeps its current value as the default.
 */
package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BatchControlActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BatchControlActivity substitute = (BatchControlActivity)target;
    substitute.mOpeType = substitute.getIntent().getIntExtra("ope_type", substitute.mOpeType);
  }
}
