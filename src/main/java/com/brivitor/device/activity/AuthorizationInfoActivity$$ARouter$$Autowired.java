/*
 * Copies intent extras into the `@Autowired` fields of AuthorizationInfoActivity when `inject` is
 * called with that activity. Each key matches the name in the field's annotation, and a missing
 * extra leaves the field's current value in place.
 */
package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthorizationInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuthorizationInfoActivity substitute = (AuthorizationInfoActivity)target;
    substitute.mIsGrantCome = substitute.getIntent().getBooleanExtra("is_grant_come", substitute.mIsGrantCome);
    // The four string fields are read through `getExtras()`, so with no extras bundle at all each
    // one keeps its initializer, such as "" for `grantCodeId`.
    substitute.AUTHORIZATION_TYPE = substitute.getIntent().getExtras() == null ? substitute.AUTHORIZATION_TYPE : substitute.getIntent().getExtras().getString("authorization_type", substitute.AUTHORIZATION_TYPE);
    substitute.grantCodeId = substitute.getIntent().getExtras() == null ? substitute.grantCodeId : substitute.getIntent().getExtras().getString("grant_code_id", substitute.grantCodeId);
    substitute.padCode = substitute.getIntent().getExtras() == null ? substitute.padCode : substitute.getIntent().getExtras().getString("padCode", substitute.padCode);
    substitute.grantId = substitute.getIntent().getExtras() == null ? substitute.grantId : substitute.getIntent().getExtras().getString("grantId", substitute.grantId);
  }
}
