package com.android.basecomp.http.intercept;

/**
 * Handles one server result code that AppRequestInterceptManager intercepts.
 */
public interface InterceptRequest {

    void onIntercept(int errorCode, String body, OnInterceptListener listener);
}
