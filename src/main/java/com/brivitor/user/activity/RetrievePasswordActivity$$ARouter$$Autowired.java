package com.brivitor.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Fills the @Autowired fields of RetrievePasswordActivity from its intent (ARouter.inject looks this class up by name;
 * the annotation processor's output for this screen is not in the tree).
 */
public class RetrievePasswordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RetrievePasswordActivity substitute = (RetrievePasswordActivity)target;
    substitute.mEmail = substitute.getIntent().getExtras() == null ? substitute.mEmail : substitute.getIntent().getExtras().getString("email", substitute.mEmail);
    substitute.isResetPw = substitute.getIntent().getBooleanExtra("resetpw", substitute.isResetPw);
  }
}
