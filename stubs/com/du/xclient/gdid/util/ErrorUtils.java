/*
 * Stand-in for the device-fingerprint / risk SDK (com.du.*), which is not served anywhere. There is
 * no vendor engine or service here: nothing is collected or reported.
 */
package com.du.xclient.gdid.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class ErrorUtils {
    public static void report(Throwable throwable) {
        Log.w("gdid", throwable);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
