package com.android.basecomp.http.intercept;

/**
 * Told by an InterceptRequest when its handling starts and when it is over.
 */
public interface OnInterceptListener {

    void onInterceptHanle(int errorCode, String requestBody);

    void onInterceptCompile();

    void onInterceptProcess();
}
