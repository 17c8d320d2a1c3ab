package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class UpdatePadChooseActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    UpdatePadChooseActivity substitute = (UpdatePadChooseActivity)target;
    substitute.currentPadClassifyId = substitute.getIntent().getExtras() == null ? substitute.currentPadClassifyId : substitute.getIntent().getExtras().getString("padClassifyId", substitute.currentPadClassifyId);
  }
}
