package com.brivitor.user.googlerebot;

/**
 * Outcome of the reCAPTCHA check.
 */
public interface SatefyResultListener {
    void onSatefySucess();

    void onSateFyFail(int failCode, String msg);
}
