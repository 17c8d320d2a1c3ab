/*
 * Fills the PadPrppertyActivity fields marked for routing from the extras of its launching intent,
 * one key per field.
 */
package com.brivitor.mall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PadPrppertyActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up through ARouter on each inject call.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PadPrppertyActivity substitute = (PadPrppertyActivity)target;
    // If the intent has no extras or lacks a key, getString falls back to the field's current
    // value, so existing values survive. For example, without a pad_code extra, mPadCode stays as
    // it was.
    substitute.mBuyType = substitute.getIntent().getExtras() == null ? substitute.mBuyType : substitute.getIntent().getExtras().getString("buy_type", substitute.mBuyType);
    substitute.mPadClassify = substitute.getIntent().getExtras() == null ? substitute.mPadClassify : substitute.getIntent().getExtras().getString("pad_classify", substitute.mPadClassify);
    substitute.mPadCode = substitute.getIntent().getExtras() == null ? substitute.mPadCode : substitute.getIntent().getExtras().getString("pad_code", substitute.mPadCode);
    substitute.mSelfPadClassify = substitute.getIntent().getExtras() == null ? substitute.mSelfPadClassify : substitute.getIntent().getExtras().getString("self_apply_pad_classify", substitute.mSelfPadClassify);
    substitute.mPadIdcRoomName = substitute.getIntent().getExtras() == null ? substitute.mPadIdcRoomName : substitute.getIntent().getExtras().getString("pad_idc_room_name", substitute.mPadIdcRoomName);
  }
}
