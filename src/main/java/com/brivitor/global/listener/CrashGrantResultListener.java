/*
 * Callback with separate methods for a failed and a successful grant.
 */
package com.brivitor.global.listener;

public interface CrashGrantResultListener {
    void onCrashGrantFail();

    void onCrashGrantSuccess();
}
