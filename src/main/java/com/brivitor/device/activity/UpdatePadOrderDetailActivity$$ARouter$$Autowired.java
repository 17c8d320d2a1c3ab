package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class UpdatePadOrderDetailActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    UpdatePadOrderDetailActivity substitute = (UpdatePadOrderDetailActivity)target;
    substitute.userPadRenewalTaskId = substitute.getIntent().getExtras() == null ? substitute.userPadRenewalTaskId : substitute.getIntent().getExtras().getString("userPadRenewalTaskId", substitute.userPadRenewalTaskId);
  }
}
