package com.brivitor.device.widget.status;

/**
 * 正常状态的操作监听（DeviceStatusLayout.Builder 持有）
 */
public interface OnPadNormalListener {
}
