package com.brivitor.global.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OptionsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OptionsActivity substitute = (OptionsActivity)target;
    substitute.mIsShowToolbar = substitute.getIntent().getBooleanExtra("toolbarShow", substitute.mIsShowToolbar);
  }
}
