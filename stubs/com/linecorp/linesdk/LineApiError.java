/*
 * Stand-in for the LINE Login SDK (com.linecorp.linesdk, not served here; LINE sign-in is an outside
 * service). It never signs anyone in by itself: the result is whatever came back in the result intent.
 * Only the members this app calls.
 */
package com.linecorp.linesdk;

import java.io.Serializable;

public class LineApiError implements Serializable {
    private final String message;

    public LineApiError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "LineApiError{message='" + message + "'}";
    }
}
