package com.brivitor.mall.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.basepay.bean.PayPropertyBean;

public class GoodsManagerActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        GoodsManagerActivity substitute = (GoodsManagerActivity)target;
        // The "pay_property" extra its callers put with withSerializable; null when it is missing.
        substitute.payPropertyBean = (PayPropertyBean) substitute.getIntent().getSerializableExtra("pay_property");
    }
}
