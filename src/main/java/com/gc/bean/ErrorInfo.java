package com.gc.bean;

/**
 * A player error: its code, the native message for it, and the network type when it happened.
 */
public class ErrorInfo {
    private final int errCode;
    private final String errMsg;
    private final boolean fromNative;
    private final int networkType;
    private final int arg1;
    private final int arg2;

    public ErrorInfo(int errCode, String errMsg, boolean fromNative, int networkType, int arg1, int arg2) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.fromNative = fromNative;
        this.networkType = networkType;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }
}
