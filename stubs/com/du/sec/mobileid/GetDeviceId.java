/*
 * Stand-in for internals of the device-fingerprint SDK (com.du.sec), which is not served
 * anywhere: the identifiers are read from the platform TelephonyManager (each read throws
 * SecurityException where the app lacks the phone-state permission; MobileId catches it).
 */
package com.du.sec.mobileid;

import android.content.Context;
import android.telephony.TelephonyManager;

/** Ways to read a slot's device id from a manager object (each static method takes slot, manager, context). */
public class GetDeviceId {
    @SuppressWarnings("deprecation")
    public static String getDeviceIdBySlot(int slot, Object manager, Context context) {
        if (manager instanceof TelephonyManager) {
            return ((TelephonyManager) manager).getDeviceId(slot);
        }
        return null;
    }
}
