package com.android.baselibrary.utils;

import android.util.Log;

/**
 * 调试输出：out 仅在 debug 时输出，error 总是输出
 */
public class SystemUtil {
    private static final String TAG = "SystemUtil";
    private static boolean isDebug;

    public static void setIsDebug(boolean debug) {
        isDebug = debug;
    }

    public static void out(String msg) {
        out(TAG, msg);
    }

    public static void out(String tag, String msg) {
        if (isDebug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
