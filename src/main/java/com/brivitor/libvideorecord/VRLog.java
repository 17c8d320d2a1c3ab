package com.brivitor.libvideorecord;

import android.util.Log;

/**
 * Logging for the video recorder, on only while isLogging is set (VideoRecordManager.setLogEnabled).
 */
class VRLog {
    static boolean isLogging = false;

    static void d(String tag, String msg) {
        if (isLogging) {
            Log.d(tag, msg);
        }
    }

    static void e(String tag, String msg, Throwable tr) {
        if (isLogging) {
            Log.e(tag, msg, tr);
        }
    }
}
