/*
 * Injects routed extras into PadPropertyOptionActivity: inject casts the target and copies the int
 * extra "enter_type" into ENTER_TYPE_CODE, keeping the field's current value when the intent lacks
 * it.
 */
package com.brivitor.global.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PadPropertyOptionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PadPropertyOptionActivity substitute = (PadPropertyOptionActivity)target;
    substitute.ENTER_TYPE_CODE = substitute.getIntent().getIntExtra("enter_type", substitute.ENTER_TYPE_CODE);
  }
}
