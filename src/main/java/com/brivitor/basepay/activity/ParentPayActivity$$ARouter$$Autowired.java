package com.brivitor.basepay.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.brivitor.basepay.bean.PayRequestInfo;

public class ParentPayActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    ParentPayActivity substitute = (ParentPayActivity)target;
    substitute.mPayRequestInfo = (PayRequestInfo) substitute.getIntent().getSerializableExtra("payrequest");
  }
}
