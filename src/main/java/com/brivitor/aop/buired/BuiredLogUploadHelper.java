package com.brivitor.aop.buired;

import java.util.HashMap;
import java.util.Map;

/**
 * Each call fans out to two sinks: FirebaseAnalyticsHelper always gets the same four string
 * fields, and BidDataBuiredManager gets the full set.
 */
public class BuiredLogUploadHelper {

    public static void logEvent(String field1, String field2, String field3, String field4) {
        FirebaseAnalyticsHelper.logEvent(field1, field2, field3, field4);
        BidDataBuiredManager.buired(field1, field2, field3, field4);
    }

    /**
     * field5 reaches only the collector (as order_type). Firebase gets the first four fields.
     */
    public static void logEvent(String field1, String field2, String field3, String field4, String field5) {
        FirebaseAnalyticsHelper.logEvent(field1, field2, field3, field4);
        BidDataBuiredManager.buired(field1, field2, field3, field4, field5);
    }

    /**
     * Overload resolution by type sends field4 (long) and field5 to buired(String, String, String,
     * long, String), so screen is field5 and stay_time is field4.
     */
    public static void logEvent(String field1, String field2, String field3, String field5, long field4) {
        FirebaseAnalyticsHelper.logEvent(field1, field2, field3, field5);
        BidDataBuiredManager.buired(field1, field2, field3, field4, field5);
    }

    /**
     * Firebase receives field5 as its fourth argument. field6 and the long are sent only to the
     * collector.
     */
    public static void logEvent(String field1, String field2, String field3, String field5, String field6, long field4) {
        FirebaseAnalyticsHelper.logEvent(field1, field2, field3, field5);
        BidDataBuiredManager.buired(field1, field2, field3, field5, field6, field4);
    }

    /**
     * The map contents reach only the collector.
     */
    public static void logEvent(String field1, String field2, String field3, String field5, Map<String, String> fields7) {
        FirebaseAnalyticsHelper.logEvent(field1, field2, field3, field5);
        BidDataBuiredManager.buired(field1, field2, field3, field5, fields7);
    }

    /**
     * Firebase gets no error details. errCode and errMsg go only to the collector payload.
     */
    public static void logEventFail(String field1, String field2, String field3, String field4, int errCode, String errMsg) {
        FirebaseAnalyticsHelper.logEvent(field1, field2, field3, field4);
        BidDataBuiredManager.logEventFail(field1, field2, field3, field4, errCode, errMsg);
    }

    /**
     * Returns a one-entry map keyed by errCode with errMsg as its value. Passed as fields7, that
     * entry lands in params under the errCode text as its key.
     */
    public static Map<String, String> addFailCodeMsg(String errCode, String errMsg) {
        Map<String, String> fields = new HashMap<>();
        fields.put(errCode, errMsg);
        return fields;
    }
}
