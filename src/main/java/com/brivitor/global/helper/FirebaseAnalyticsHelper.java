package com.brivitor.global.helper;

import android.app.Activity;

/**
 * Firebase side of BrivitorAnalyticsManager. Callers may pass no activity (quality menu), so the
 * event goes through the app-wide helper: event name category_action, the label as "label".
 */
public class FirebaseAnalyticsHelper {

    public static void logEvent(Activity activity, String category, String action, String label) {
        com.brivitor.aop.buired.FirebaseAnalyticsHelper.logEvent(category, action, label, null);
    }
}
