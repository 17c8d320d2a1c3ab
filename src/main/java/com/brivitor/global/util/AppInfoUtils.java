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

    /** The client type the old API names (BrivitorApi's OS). */
    public static String getAppType(Context context) {
        return "android";
    }

    /** The signed-in account's token: its session. */
    public static String getToken(Context context) {
        return getSessionId(context);
    }
}
