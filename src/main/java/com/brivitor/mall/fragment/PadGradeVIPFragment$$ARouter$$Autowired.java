/*
 * When ARouter injection runs, copies four values from the fragment's argument Bundle into its
 * annotated fields, and any absent key leaves that field's current value in place.
 */
package com.brivitor.mall.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PadGradeVIPFragment$$ARouter$$Autowired implements ISyringe{
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PadGradeVIPFragment substitute = (PadGradeVIPFragment)target;
    // If "enter_type" is absent the field keeps its declared 2; loadDataMVP later reads this key
    // again with no default.
    substitute.ENTER_TYPE_CODE = substitute.getArguments().getInt("enter_type", substitute.ENTER_TYPE_CODE);
    substitute.mPadCode = substitute.getArguments().getString("pad_code", substitute.mPadCode);
    substitute.mPadIdcRoomName = substitute.getArguments().getString("pad_idc_room_name", substitute.mPadIdcRoomName);
    substitute.mSelfPadClassify = substitute.getArguments().getString("self_apply_pad_classify", substitute.mSelfPadClassify);
  }
}
