package com.brivitor.basepay.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;

public class ParentPayActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    ParentPayActivity substitute = (ParentPayActivity)target;
    substitute.mPayRequestInfo = (com.brivitor.basepay.bean.PayRequestInfo) substitute.getIntent().getSerializableExtra("payrequest");
  }
}
