package com.brivitor.global.util;

/** Times of the old screens: a time is the ms timestamp as text, an interval the ms between two. */
public class TimeUtils {

    public static String getCurrentTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    /** end - start in ms; 0 when either is not a time. */
    public static long getInterval(String end, String start) {
        try {
            return Long.parseLong(end) - Long.parseLong(start);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long getTimeDiff(String end, String start) {
        return getInterval(end, start);
    }
}
