package com.brivitor.global.helper;

import java.util.HashMap;
import java.util.Map;

/**
 * Screen names of the analytics pages, keyed by the page (the activity's simple name, a second
 * screen of the same activity with "II" appended). The list itself is not in this tree: pages not
 * in it are reported by BrivitorAnalyticsManager as "defalut_no", and logScreen skips them.
 */
public class ScreenHelper {
    public static final Map<String, String> SCREEN_NAME = new HashMap<>();
}
