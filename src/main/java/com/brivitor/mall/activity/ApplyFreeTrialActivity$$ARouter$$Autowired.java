package com.brivitor.mall.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.brivitor.basepay.bean.PayPropertyBean;

public class ApplyFreeTrialActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    ApplyFreeTrialActivity substitute = (ApplyFreeTrialActivity)target;
    substitute.payPropertyBean = (PayPropertyBean) substitute.getIntent().getSerializableExtra("pay_property");
  }
}
