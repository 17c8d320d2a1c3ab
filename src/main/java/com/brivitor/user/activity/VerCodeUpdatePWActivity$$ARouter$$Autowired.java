package com.brivitor.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills the @Autowired fields of VerCodeUpdatePWActivity from its intent (ARouter.inject looks this class up by name;
 * the annotation processor's output for this screen is not in the tree).
 */
public class VerCodeUpdatePWActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VerCodeUpdatePWActivity substitute = (VerCodeUpdatePWActivity)target;
    substitute.mEmail = substitute.getIntent().getExtras() == null ? substitute.mEmail : substitute.getIntent().getExtras().getString("email", substitute.mEmail);
    substitute.isResetPw = substitute.getIntent().getBooleanExtra("isReset", substitute.isResetPw);
    substitute.isForget = substitute.getIntent().getBooleanExtra("isForget", substitute.isForget);
  }
}
