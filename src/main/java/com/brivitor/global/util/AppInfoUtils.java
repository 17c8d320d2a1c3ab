package com.brivitor.global.util;

import android.content.Context;

import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.utils.DeviceUtils;

/** The app version and the signed-in account's session, as the old screens send them. */
public class AppInfoUtils {

    public static String getVersionName(Context context) {
        return DeviceUtils.OSVersion();
    }

    public static String getSessionId(Context context) {
        return UserCacheManager.getInstance().getSessionId();
    }
}
