/*
 * Fills RedeemActivity's routed fields from its launch intent. PAY_TYPE comes from the int extra
 * "pay_way", and mNeedPadProperty is parsed from the "goodsOptionsTypeValueJson" string extra into
 * a string map through ARouter's SerializationService.
 */
package com.brivitor.global.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.Map;

public class RedeemActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RedeemActivity substitute = (RedeemActivity)target;
    // Passing the field's current value as the default leaves PAY_TYPE unchanged when the extra is
    // absent.
    substitute.PAY_TYPE = substitute.getIntent().getIntExtra("pay_way", substitute.PAY_TYPE);
    // If no serialization service is registered, the map is not filled and only an error is
    // logged.
    if (null != serializationService) {
      substitute.mNeedPadProperty = (Map<String, String>)serializationService.parseObject(substitute.getIntent().getStringExtra("goodsOptionsTypeValueJson"), new TypeWrapper<Map<String, String>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mNeedPadProperty' in class 'RedeemActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
