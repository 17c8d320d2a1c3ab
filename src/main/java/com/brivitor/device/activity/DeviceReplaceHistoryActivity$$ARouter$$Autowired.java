package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class DeviceReplaceHistoryActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    DeviceReplaceHistoryActivity substitute = (DeviceReplaceHistoryActivity)target;
    substitute.mUserPadId = substitute.getIntent().getExtras() == null ? substitute.mUserPadId : substitute.getIntent().getExtras().getString("replace_userPadId", substitute.mUserPadId);
  }
}
