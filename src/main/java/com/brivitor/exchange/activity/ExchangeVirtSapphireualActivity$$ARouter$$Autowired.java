/*
 * Fills the activity's padCode field from the launching intent's "exchange_pad_code" string extra.
 * The field keeps its current value when the intent has no extras or no such key. It also fetches
 * ARouter's SerializationService.
 */
package com.brivitor.exchange.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ExchangeVirtSapphireualActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ExchangeVirtSapphireualActivity substitute = (ExchangeVirtSapphireualActivity) target;
        substitute.padCode = substitute.getIntent().getExtras() == null ? substitute.padCode : substitute.getIntent().getExtras().getString("exchange_pad_code", substitute.padCode);
    }
}
