package com.android.baselibrary.http;

/**
 * A failed request as the LiveData layer hands it on: the server's (or the transport's) message
 * and result code.
 */
public class ResponseError extends Exception {
    private final int code;

    public ResponseError(String message, int code) {
        super(message);
        this.code = code;
    }
}
