/*
 * Stand-in for the device-fingerprint / risk SDK (com.du.*), which is not served anywhere. There is
 * no vendor engine or service here: nothing is collected or reported.
 */
package com.du.fsec.x0.util;

import android.util.Log;

public class ErrorLogger {
    public static void log(Throwable t) {
        Log.w("fsec", t);
    }
}
