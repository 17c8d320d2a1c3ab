package com.jalvinia.libnetwork.util;

import android.util.Log;

/**
 * Log of the network library, on only when NetworkManager.Config.logEnabled(true) was set.
 */
public class NLog {

    private static boolean enabled = false;

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static void e(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }
}
