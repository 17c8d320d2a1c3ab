/*
 * Stand-in for the Zendesk SDK's com.zendesk.util.StringUtils (the Zendesk/Zopim chat SDK is not
 * served here). Only the members this app calls.
 */
package com.zendesk.util;

public class StringUtils {

    private StringUtils() {
    }

    /**
     * True when the string is not null and not empty.
     */
    public static boolean hasLength(String s) {
        return s != null && s.length() > 0;
    }
}
