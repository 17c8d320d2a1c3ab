/*
 * Reads the "email" string from the target activity's intent extras into its mEmail field when
 * ARouter injection runs, keeping the current value when none is present.
 */
package com.brivitor.user.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VerBindEmailCodeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VerBindEmailCodeActivity substitute = (VerBindEmailCodeActivity)target;
    // With no extras bundle, or a bundle lacking "email", mEmail keeps the value it already had.
    substitute.mEmail = substitute.getIntent().getExtras() == null ? substitute.mEmail : substitute.getIntent().getExtras().getString("email", substitute.mEmail);
  }
}
