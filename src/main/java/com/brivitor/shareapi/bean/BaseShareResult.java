package com.brivitor.shareapi.bean;

/**
 * Outcome of a share: 0 started, 30001 no activity or request, 30002 could not start, 30003 no
 * content type.
 */
public class BaseShareResult {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
