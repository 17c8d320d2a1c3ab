/*
 * Opens ApplyExperDeviceActivity from its launch intent by filling two of its fields from extras.
 * The shop bean is read directly as a Serializable extra. The option map arrives as a JSON string
 * and is parsed through the router's SerializationService. Without that service the map field is
 * left untouched and only an error is logged.
 */
package com.brivitor.global.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.global.bean.ShopBean;

import java.util.Map;

public class ApplyExperDeviceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The service is looked up again on every inject call and may come back null, which decides
    // the branch below.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ApplyExperDeviceActivity substitute = (ApplyExperDeviceActivity)target;
    substitute.shopBean = (ShopBean) substitute.getIntent().getSerializableExtra("exper_shop");
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the full Map<String,String> generic type, so the
      // parser builds a string map rather than an untyped object.
      substitute.mNeedPadProperty = serializationService.parseObject(substitute.getIntent().getStringExtra("goodsOptionsTypeValueJson"), new TypeWrapper<Map<String,String>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mNeedPadProperty' in class 'ApplyExperDeviceActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
