/*
 * Stand-in for internals of the device-fingerprint SDK (com.du.sec), which is not served
 * anywhere: the identifiers are read from the platform TelephonyManager (each read throws
 * SecurityException where the app lacks the phone-state permission; MobileId catches it).
 */
package com.du.sec.mobileid;

import android.content.Context;

/** Ways to get a TelephonyManager (each static method takes the context). */
public class GetTelephonyManager {
    public static Object getDefaultTm(Context context) {
        return context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
