package com.brivitor.global.pay;

/**
 * Google Pay status: a PayStatusCode value and its message.
 */
public class PayStatusRespone {
    private int code;
    private String msg;

    public PayStatusRespone(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
