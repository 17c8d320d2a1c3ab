package com.brivitor.device.listener;

/**
 * 授权结果回调
 */
public interface CrashGrantResultListener {
    void onCrashGrantSuccess();

    void onCrashGrantFail();
}
