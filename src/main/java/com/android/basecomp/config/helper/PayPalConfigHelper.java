package com.android.basecomp.config.helper;

import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.cache.SPCacheManager;

public class PayPalConfigHelper {

    private static final String KEY = "paypal_switch";

    public static void handle(GlobalSettingBean bean) {
        SPCacheManager.getInstance().putBoolean(KEY, "1".equals(bean.getPaypalSwitch()));
    }

    public static boolean isPaypalOn() {
        return SPCacheManager.getInstance().get(KEY, false);
    }
}
