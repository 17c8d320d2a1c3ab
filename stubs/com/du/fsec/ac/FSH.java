/*
 * Stand-in for the device-fingerprint / risk SDK entry point (com.du.fsec.ac.FSH), which is not
 * served anywhere. It lets the app run without the vendor service: no session is opened (empty
 * session id), no token is made (empty token), touch events and closes are ignored.
 */
package com.du.fsec.ac;

import android.content.Context;
import android.view.MotionEvent;

public class FSH {

    public static void setAgreePolicy(Context context, boolean agree) {
    }

    /** Starts a risk session for the event: none here, so the session id is empty. */
    public static String sae(Context context, int eventId) {
        return "";
    }

    /** The fingerprint token for the event's session: none here. */
    public static String gzfi(Context context, String userId, int eventId, Object extra, String sessionId) {
        return "";
    }

    public static void sme(Context context, int eventId, MotionEvent ev) {
    }

    public static void cae(Context context, int eventId) {
    }
}
