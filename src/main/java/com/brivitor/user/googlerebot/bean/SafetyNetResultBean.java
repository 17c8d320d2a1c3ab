package com.brivitor.user.googlerebot.bean;

/**
 * Answer of the reCAPTCHA siteverify call.
 */
public class SafetyNetResultBean {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    @Override
    public String toString() {
        return "SafetyNetResultBean{success=" + success + '}';
    }
}
