package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PadGroupListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PadGroupListActivity substitute = (PadGroupListActivity)target;
    substitute.mGroupId = substitute.getIntent().getExtras() == null ? substitute.mGroupId : substitute.getIntent().getExtras().getString("groupId", substitute.mGroupId);
    substitute.mGroupTitle = substitute.getIntent().getExtras() == null ? substitute.mGroupTitle : substitute.getIntent().getExtras().getString("groupTitle", substitute.mGroupTitle);
  }
}
