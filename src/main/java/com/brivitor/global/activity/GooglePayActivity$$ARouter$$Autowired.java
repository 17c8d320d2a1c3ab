/*
 * Copies route extras from the launching Intent into GooglePayActivity's injectable fields when
 * ARouter calls inject. The two Serializable extras are cast straight into their fields. The
 * options map is parsed from a JSON string extra through ARouter's SerializationService; when no
 * such service is registered, only an error is logged and the field is left unchanged.
 */
package com.brivitor.global.activity;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.mall.bean.ShopBean;
import com.brivitor.pay.bean.PayRequestInfo;

import java.util.Map;

public class GooglePayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GooglePayActivity substitute = (GooglePayActivity)target;
    substitute.addToPayPackages = (ShopBean.ResultInfoBean.GoodsBean) substitute.getIntent().getSerializableExtra("exper_shop");
    // When there is no extras bundle, the field keeps its current value. When the key is absent,
    // getString's default also keeps it.
    substitute.couponCode = substitute.getIntent().getExtras()==null?substitute.couponCode:substitute.getIntent().getExtras().getString("couponCode", substitute.couponCode);
    substitute.mPadGrade = substitute.getIntent().getExtras()==null?substitute.mPadGrade:substitute.getIntent().getExtras().getString("pad_grade", substitute.mPadGrade);
    if (null != serializationService) {
      substitute.mNeedPadProperty = serializationService.parseObject(substitute.getIntent().getStringExtra("goodsOptionsTypeValueJson"), new TypeWrapper<Map<String, String>>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'mNeedPadProperty' in class 'GooglePayActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
    substitute.mPayRequestInfo = (PayRequestInfo) substitute.getIntent().getSerializableExtra("payrequest");
  }
}
