/*
 * Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk), which no registry here serves.
 * There is no ad service: init succeeds, every rewarded-ad load ends with a no-fill error.
 */
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

public final class PAGSdk {

    public interface PAGInitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static boolean initSuccess;

    private PAGSdk() {
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        initSuccess = true;
        if (callback != null) {
            callback.success();
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }
}
