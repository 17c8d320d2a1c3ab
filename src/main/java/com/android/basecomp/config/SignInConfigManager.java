/*
 * Turns the checkSwitch value of GlobalSettingBean into a persisted "sign_in" boolean in
 * SPCacheManager, read back through isOpen, using a lazily created singleton.
 */
package com.android.basecomp.config;

import android.text.TextUtils;

import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.cache.SPCacheManager;

public class SignInConfigManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile SignInConfigManager instance = null;

    private SignInConfigManager() {

    }

    public static SignInConfigManager getInstance() {

        if (instance == null) {
            synchronized (SignInConfigManager.class) {
                if (instance == null) {
                    instance = new SignInConfigManager();
                }
            }
        }

        return instance;
    }

    public void handle(GlobalSettingBean globalSettingBean) {
        // A null bean, an empty switch or any value other than "1" stores false, overwriting any
        // earlier true.
        boolean result = globalSettingBean != null &&
                !TextUtils.isEmpty(globalSettingBean.getCheckSwitch()) &&
                "1".equals(globalSettingBean.getCheckSwitch());

        SPCacheManager.getInstance().putBoolean("sign_in", result);
    }

    /**
     * Returns false until handle has stored a value.
     */
    public boolean isOpen() {
        return SPCacheManager.getInstance().get("sign_in", false);
    }
}
