/*
 * Stand-in for the LINE Login SDK (com.linecorp.linesdk, not served here; LINE sign-in is an outside
 * service). It never signs anyone in by itself: the result is whatever came back in the result intent.
 * Only the members this app calls.
 */
package com.linecorp.linesdk;

public enum LineApiResponseCode {
    SUCCESS,
    CANCEL,
    INTERNAL_ERROR
}
