package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AuthorizationProcessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AuthorizationProcessActivity substitute = (AuthorizationProcessActivity)target;
    substitute.mPadCode = substitute.getIntent().getExtras() == null ? substitute.mPadCode : substitute.getIntent().getExtras().getString("pad_code", substitute.mPadCode);
  }
}
