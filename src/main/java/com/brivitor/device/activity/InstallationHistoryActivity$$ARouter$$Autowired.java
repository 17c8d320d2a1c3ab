package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InstallationHistoryActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InstallationHistoryActivity substitute = (InstallationHistoryActivity)target;
    substitute.isInstallSuccess = substitute.getIntent().getBooleanExtra("isInstallSuccess", substitute.isInstallSuccess);
  }
}
