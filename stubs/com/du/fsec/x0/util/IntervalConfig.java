/*
 * Stand-in for the device-fingerprint / risk SDK (com.du.*), which is not served anywhere. There is
 * no vendor engine or service here: nothing is collected or reported.
 */
package com.du.fsec.x0.util;

import android.content.Context;

/** The alarm interval, kept in the SDK's preferences. */
public class IntervalConfig {
    private static final String SP = "fsec_x0";
    private static final String KEY = "interval";

    public static long getInterval(Context context) {
        return context.getSharedPreferences(SP, Context.MODE_PRIVATE).getLong(KEY, 0);
    }

    public static void setInterval(Context context, long interval) {
        context.getSharedPreferences(SP, Context.MODE_PRIVATE).edit().putLong(KEY, interval).apply();
    }
}
