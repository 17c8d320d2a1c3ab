/*
 * Persists one boolean, "idc_option_switch", through SPCacheManager and reads it back. handle
 * derives it from the bean's accountMachineFlag, while set writes it directly.
 */
package com.android.basecomp.config;

import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.cache.SPCacheManager;

public class IdcConfigManager {
    private static IdcConfigManager mInstance;

    public static IdcConfigManager getInstance() {
        if (mInstance == null) {
            synchronized (IdcConfigManager.class) {
                if (mInstance == null) mInstance = new IdcConfigManager();
            }
        }
        return mInstance;
    }

    /**
     * A flag of exactly "1" stores true; any other flag, a null flag or a null bean stores false,
     * so each call overwrites the previous value.
     */
    public void handle(GlobalSettingBean bean) {
        if (bean != null) {
            String accountMachineFlag = bean.getAccountMachineFlag();
            boolean close = "1".equals(accountMachineFlag);
            SPCacheManager.getInstance().putBoolean("idc_option_switch", close);
        } else {
            SPCacheManager.getInstance().putBoolean("idc_option_switch", false);
        }
    }

    public void set(boolean close) {
        SPCacheManager.getInstance().putBoolean("idc_option_switch", close);
    }

    /**
     * Returns false when nothing has been stored yet.
     */
    public boolean isCloseIdcOption() {
        return SPCacheManager.getInstance().get("idc_option_switch", false);
    }

}
