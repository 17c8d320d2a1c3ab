/*
 * Stand-in for internals of the device-fingerprint SDK (com.du.sec), which is not served
 * anywhere: the identifiers are read from the platform TelephonyManager (each read throws
 * SecurityException where the app lacks the phone-state permission; MobileId catches it).
 */
package com.du.sec.common.telephony;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Per-slot identifiers: device id, primary (IMEI) and secondary (MEID) id, and the subscriber id. */
public class SimInfoProvider {
    private static SimInfoProvider instance;
    private final TelephonyManager tm;

    private SimInfoProvider(Context context) {
        tm = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static synchronized SimInfoProvider getInstance(Context context) {
        if (instance == null) {
            instance = new SimInfoProvider(context);
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
    public String getDeviceId(int slot) {
        return tm.getDeviceId(slot);
    }

    public String getDefaultDeviceId() {
        return tm.getSubscriberId();
    }

    public String getPrimaryId(int slot) {
        return tm.getImei(slot);
    }

    public String getSecondaryId(int slot) {
        return tm.getMeid(slot);
    }
}
