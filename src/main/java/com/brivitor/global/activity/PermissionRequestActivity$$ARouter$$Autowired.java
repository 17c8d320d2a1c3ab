package com.brivitor.global.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PermissionRequestActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PermissionRequestActivity substitute = (PermissionRequestActivity)target;
    substitute.padIds = (java.util.ArrayList<java.lang.String>) substitute.getIntent().getSerializableExtra("padIds");
  }
}
