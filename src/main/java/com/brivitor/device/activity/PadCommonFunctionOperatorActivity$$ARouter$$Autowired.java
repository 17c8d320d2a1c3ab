package com.brivitor.device.activity;

import com.alibaba.android.arouter.facade.template.ISyringe;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;
import com.brivitor.deviceapi.bean.PadFuntionPageParam;

public class PadCommonFunctionOperatorActivity$$ARouter$$Autowired implements ISyringe {

  @Override
  public void inject(Object target) {
    PadCommonFunctionOperatorActivity substitute = (PadCommonFunctionOperatorActivity)target;
    substitute.mSinglePad = (ChoosePadEntity) substitute.getIntent().getSerializableExtra("pad_machine");
    substitute.padFuntionPageParam = (PadFuntionPageParam) substitute.getIntent().getSerializableExtra("pad_fun_page_param");
  }
}
