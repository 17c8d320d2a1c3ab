package com.brivitor.device.notification;

/**
 * 通知（banner）处理结果回调
 */
public interface NotificationListener {
    void onNoticationResult(String msg, int code);
}
