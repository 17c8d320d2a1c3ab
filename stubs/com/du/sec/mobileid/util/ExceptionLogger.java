/*
 * Stand-in for internals of the device-fingerprint SDK (com.du.sec), which is not served
 * anywhere: the identifiers are read from the platform TelephonyManager (each read throws
 * SecurityException where the app lacks the phone-state permission; MobileId catches it).
 */
package com.du.sec.mobileid.util;

import android.util.Log;

public class ExceptionLogger {
    public static void log(Throwable t) {
        Log.w("mobileid", t);
    }
}
