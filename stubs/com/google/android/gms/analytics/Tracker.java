package com.google.android.gms.analytics;

import java.util.Map;

/**
 * Stand-in for the Google Analytics Tracker (play-services-analytics-impl, not served here). Only what
 * the app calls; there is no Analytics service here, so screen names and hits go nowhere.
 */
public class Tracker {

    public void setScreenName(String screenName) {
    }

    public void send(Map<String, String> params) {
    }
}
