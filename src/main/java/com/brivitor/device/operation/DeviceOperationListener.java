package com.brivitor.device.operation;

/**
 * 设备操作结果回调：code 为 DeviceOperationCode 中的操作码，status 为结果（成功 0 / 失败 9），msg 为提示信息或空
 */
public interface DeviceOperationListener {
    void onOperationResult(int code, int status, String msg);
}
