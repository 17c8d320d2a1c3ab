/*
 * Fills ShopsActivity's mNeedPadProperty from the launching intent's "goodsOptionsTypeValueJson"
 * string extra, parsed as JSON into a Map<String,String>. inject looks up ARouter's
 * SerializationService on each call and uses it to parse the extra. When no such service is
 * registered, the field is left untouched and an error is logged.
 */
package com.brivitor.global.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

public class ShopsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopsActivity substitute = (ShopsActivity)target;
    if (null != serializationService) {
      // The anonymous TypeWrapper subclass keeps the generic Map<String,String> type at runtime,
      // so the parser can rebuild both keys and values as strings.
      substitute.mNeedPadProperty = serializationService.parseObject(substitute.getIntent().getStringExtra("goodsOptionsTypeValueJson"), new TypeWrapper<Map<String,String>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mNeedPadProperty' in class 'ShopsActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
