/*
 * Copies the isBackNav and isRestart extras from the launch Intent of a LoginThirdActivity into
 * its fields of the same names when inject receives that activity.
 */
package com.brivitor.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginThirdActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginThirdActivity substitute = (LoginThirdActivity)target;
    // The field's current value is the fallback, so a missing extra leaves the field unchanged.
    substitute.isBackNav = substitute.getIntent().getBooleanExtra("isBackNav", substitute.isBackNav);
    substitute.isRestart = substitute.getIntent().getBooleanExtra("isRestart", substitute.isRestart);
  }
}
