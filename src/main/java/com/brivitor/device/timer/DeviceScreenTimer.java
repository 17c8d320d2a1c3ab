package com.brivitor.device.timer;

/**
 * 设备截图轮询计时器，即 DeviceTimer 的截图轮询（startScreenTimer / stop）
 */
public class DeviceScreenTimer extends DeviceTimer {
}
