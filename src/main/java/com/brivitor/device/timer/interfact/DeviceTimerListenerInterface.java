package com.brivitor.device.timer.interfact;

/**
 * 设备倒计时监听（PadDateTimerManager / DeviceTimerManager 分发）
 */
public interface DeviceTimerListenerInterface {
    void onTick(long millisUntilFinished);

    void onFinish();
}
