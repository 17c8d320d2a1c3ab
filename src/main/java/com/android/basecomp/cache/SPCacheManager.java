package com.android.basecomp.cache;

import com.android.baselibrary.cache.BaseSPCacheManager;

/**
 * The app's general preferences (switches from the server config and the like); init runs in
 * BaseApplication.
 */
public class SPCacheManager extends BaseSPCacheManager {

    private static volatile SPCacheManager instance;

    private SPCacheManager() {
    }

    public static SPCacheManager getInstance() {
        if (instance == null) {
            synchronized (SPCacheManager.class) {
                if (instance == null) {
                    instance = new SPCacheManager();
                }
            }
        }
        return instance;
    }
}
