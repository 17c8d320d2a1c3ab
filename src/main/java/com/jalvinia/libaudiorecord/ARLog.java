/*
 * Forwards debug, warning and error messages to android.util.Log, but only while the static
 * isLogging flag, which starts as true, stays true.
 */
package com.jalvinia.libaudiorecord;

import android.util.Log;

class ARLog {
    /**
     * Every call reads this flag, so clearing it silences all four methods at once.
     */
    static boolean isLogging = true;

    static void d(String tag, String msg) {
        if (isLogging) {
            Log.d(tag, msg);
        }
    }

    static void w(String tag, String msg, Throwable t) {
        if (isLogging) {
            Log.w(tag, msg, t);
        }
    }

    static void e(String tag, String msg) {
        if (isLogging) {
            Log.e(tag, msg);
        }
    }

    static void e(String tag, String msg, Throwable t) {
        if (isLogging) {
            Log.e(tag, msg, t);
        }
    }
}
