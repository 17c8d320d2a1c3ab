package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for HitBuilders of Google Analytics (play-services-analytics-impl, not served here; the
 * served play-services-analytics 17.0.0 is an empty wrapper). Only what the app calls: a screen-view
 * hit, built as the parameter map a Tracker sends ("&t" = hit type).
 */
public class HitBuilders {

    public static class ScreenViewBuilder {

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>();
            hit.put("&t", "screenview");
            return hit;
        }
    }
}
