/*
 * Copies two launch extras into a LoginActivity: "pw_check" into mIsPWCheck and
 * "jump_source_to_login" into mJumpSource. When an extra is absent, the field keeps its current
 * value.
 */
package com.brivitor.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws if the target is any other type.
    LoginActivity substitute = (LoginActivity)target;
    substitute.mIsPWCheck = substitute.getIntent().getBooleanExtra("pw_check", substitute.mIsPWCheck);
    substitute.mJumpSource = substitute.getIntent().getIntExtra("jump_source_to_login", substitute.mJumpSource);
  }
}
