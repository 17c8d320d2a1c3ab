/*
 * Copies the "padCode" intent extra into PlayActivity.mPadCode when the target is injected; if
 * there are no extras or the key is absent, the field keeps its current value.
 */
package com.brivitor.global.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PlayActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PlayActivity substitute = (PlayActivity)target;
        substitute.mPadCode = substitute.getIntent().getExtras() == null ? substitute.mPadCode : substitute.getIntent().getExtras().getString("padCode", substitute.mPadCode);
    }
}
