package com.android.basecomp.config.helper;

import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.cache.SPCacheManager;

public class MarketHelper {

    /**
     * Keeps the server's market switch.
     */
    public static void handle(GlobalSettingBean bean) {
        SPCacheManager.getInstance().putBoolean("market_switch", "1".equals(bean.getMarketSwitch()));
    }
}
