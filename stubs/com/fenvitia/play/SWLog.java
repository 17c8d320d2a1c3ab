// Stand-in for the streaming SDK's SWLog (com.fenvitia.play; SDK not in the tree): logs to logcat.
package com.fenvitia.play;

import android.util.Log;

public class SWLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
