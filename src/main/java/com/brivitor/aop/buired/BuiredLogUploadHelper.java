/*
 * Sends each analytics event to FirebaseAnalyticsHelper and to BidDataBuiredManager's collector,
 * passing the caller's fields through unchanged. FirebaseAnalyticsHelper always receives four
 * strings: keyword, action, label and screen. The collector overload used matches the extra
 * arguments, such as an order type, a stay time, a custom map or an error code. One overload also
 * adds AppsFlyer revenue reporting, and another packs loose extras into a map before delegating.
 */
package com.brivitor.aop.buired;

import java.util.HashMap;
import java.util.Map;

public class BuiredLogUploadHelper {

    public static void logEvent(String field1, String field2, String field3, String field4) {
        FirebaseAnalyticsHelper.logEvent(field1, field2, field3, field4);
        BidDataBuiredManager.buired(field1, field2, field3, field4);
    }

    public static void logEvent(String field1, String field2, String field3, String field4, String field5) {
        FirebaseAnalyticsHelper.logEvent(field1, field2, field3, field4);
        BidDataBuiredManager.buired(field1, field2, field3, field4, field5);
    }

    /**
     * The screen string goes to FirebaseAnalyticsHelper as its fourth argument, while the long
     * goes only to the collector as stay_time; the collector overload takes the long before the
     * screen, so the arguments are reordered on the way.
     */
    public static void logEvent(String field1, String field2, String field3, String field5, long field4) {
        FirebaseAnalyticsHelper.logEvent(field1, field2, field3, field5);
        BidDataBuiredManager.buired(field1, field2, field3, field4, field5);
    }

    public static void logEvent(String field1, String field2, String field3, String field5, String field6, long field4) {
        FirebaseAnalyticsHelper.logEvent(field1, field2, field3, field5);
        BidDataBuiredManager.buired(field1, field2, field3, field5, field6, field4);
    }

    public static void logEvent(String field1, String field2, String field3, String field5, Map<String, String> fields7) {
        FirebaseAnalyticsHelper.logEvent(field1, field2, field3, field5);
        BidDataBuiredManager.buired(field1, field2, field3, field5, fields7);
    }

    /**
     * The three trailing fields reach only the collector, as params extra1, extra2 and extra3 (no
     * caller names them). Firebase gets the first four fields.
     */
    public static void logEvent(String field1, String field2, String field3, String field5, String extra1, String extra2, String extra3) {
        Map<String, String> fields7 = new HashMap<>();
        fields7.put("extra1", extra1);
        fields7.put("extra2", extra2);
        fields7.put("extra3", extra3);
        logEvent(field1, field2, field3, field5, fields7);
    }

    /**
     * The map overload plus an AppsFlyer revenue event for the order number and price, under
     * eventCode (or the mapped name when empty) in currencyCode (USD when empty).
     */
    public static void logEventWithEventCode(String field1, String field2, String field3, String field5, Map<String, String> fields7, String orderNum, String productPrice, String eventCode, String currencyCode) {
        logEvent(field1, field2, field3, field5, fields7);
        AppsFlyerBuiredManager.logEventRevenue(field1, field2, field3, field5, orderNum, productPrice, eventCode, currencyCode);
    }

    public static void logEventFail(String field1, String field2, String field3, String field4, int errCode, String errMsg) {
        FirebaseAnalyticsHelper.logEvent(field1, field2, field3, field4);
        BidDataBuiredManager.logEventFail(field1, field2, field3, field4, errCode, errMsg);
    }

    /**
     * Returns a one-entry map keyed by the error code text; for example, ("404", "not found")
     * gives {"404":"not found"}, which lands in params under the key "404" if passed to the map
     * overload.
     */
    public static Map<String, String> addFailCodeMsg(String errCode, String errMsg) {
        Map<String, String> fields = new HashMap<>();
        fields.put(errCode, errMsg);
        return fields;
    }
}
