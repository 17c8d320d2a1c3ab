package com.android.basecomp.config.helper;

import com.android.basecomp.bean.GlobalSettingBean;
import com.android.basecomp.cache.SPCacheManager;

/**
 * Offset between the local clock and the server's (local minus server, in ms), taken from the
 * server config; GlobalApiParamInterceptor subtracts it from each request timestamp.
 */
public class ComputeServiceTimeManager {

    private static final String SPACE_TIME_KEY = "service_space_time";

    public static void startComputeSave(GlobalSettingBean bean) {
        long spaceTime = bean.getServerTime() > 0 ? System.currentTimeMillis() - bean.getServerTime() : 0;
        // kept as a string, as global/advertising/ComputeServiceTimeHelper keeps the same key
        SPCacheManager.getInstance().putString(SPACE_TIME_KEY, String.valueOf(spaceTime));
    }

    public static long getSpaceTime() {
        return Long.parseLong(SPCacheManager.getInstance().get(SPACE_TIME_KEY, "0"));
    }
}
