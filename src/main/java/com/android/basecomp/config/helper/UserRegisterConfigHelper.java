package com.android.basecomp.config.helper;

import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.cache.SPCacheManager;

/**
 * Which sign-in ways the server config offers (Google, Facebook, LINE).
 */
public class UserRegisterConfigHelper {

    private static final String GOOGLE_KEY = "register_google_switch";
    private static final String FACEBOOK_KEY = "register_facebook_switch";
    private static final String LINE_KEY = "register_line_switch";

    public static void handle(GlobalSettingBean bean) {
        GlobalSettingBean.ThirdSwitchDtoBean third = bean.getThirdSwitchDtoBean();
        SPCacheManager.getInstance().putBoolean(GOOGLE_KEY, third != null && "1".equals(third.getGoogleSwitch()));
        SPCacheManager.getInstance().putBoolean(FACEBOOK_KEY, third != null && "1".equals(third.getFacebookSwitch()));
        SPCacheManager.getInstance().putBoolean(LINE_KEY, third != null && "1".equals(third.getLineSwitch()));
    }

    public static boolean isGoogleOpen() {
        return SPCacheManager.getInstance().get(GOOGLE_KEY, false);
    }

    public static boolean isFacebookOpne() {
        return SPCacheManager.getInstance().get(FACEBOOK_KEY, false);
    }

    public static boolean isLineOpne() {
        return SPCacheManager.getInstance().get(LINE_KEY, false);
    }
}
