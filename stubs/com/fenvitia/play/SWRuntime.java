// Stand-in for the streaming SDK's SWRuntime (com.fenvitia.play; SDK not in the tree). The real one loads the
// SDK's native library; here there is none: init only keeps the context and the cache folder.
package com.fenvitia.play;

import android.content.Context;

public class SWRuntime {
    private static final SWRuntime sInstance = new SWRuntime();
    private Context mContext;
    private String mCacheDir;

    public static SWRuntime getInstance() {
        return sInstance;
    }

    public int init(Context context, String appKey, int logLevel, boolean debug, String cacheDir) {
        mContext = context;
        mCacheDir = cacheDir;
        return 0;
    }
}
