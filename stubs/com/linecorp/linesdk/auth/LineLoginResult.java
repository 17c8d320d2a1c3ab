/*
 * Stand-in for the LINE Login SDK (com.linecorp.linesdk, not served here; LINE sign-in is an outside
 * service). It never signs anyone in by itself: the result is whatever came back in the result intent.
 * Only the members this app calls.
 */
package com.linecorp.linesdk.auth;

import com.linecorp.linesdk.LineApiError;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineIdToken;

import java.io.Serializable;

public class LineLoginResult implements Serializable {
    private final LineApiResponseCode responseCode;
    private final LineIdToken lineIdToken;
    private final LineCredential lineCredential;
    private final LineApiError errorData;

    public LineLoginResult(LineApiResponseCode responseCode, LineIdToken lineIdToken, LineCredential lineCredential, LineApiError errorData) {
        this.responseCode = responseCode;
        this.lineIdToken = lineIdToken;
        this.lineCredential = lineCredential;
        this.errorData = errorData;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    public LineIdToken getLineIdToken() {
        return lineIdToken;
    }

    public LineCredential getLineCredential() {
        return lineCredential;
    }

    public LineApiError getErrorData() {
        return errorData;
    }
}
