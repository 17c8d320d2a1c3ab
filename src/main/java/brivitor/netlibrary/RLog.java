package brivitor.netlibrary;

import android.util.Log;

/**
 * 日志输出
 */
public class RLog {
    private static final String TAG = "RLog";

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
