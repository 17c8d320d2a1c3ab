package com.brivitor.device.widget.status;

/**
 * 即将过期状态的操作监听（DeviceStatusLayout.Builder 持有）
 */
public interface OnPadExpiringSoonOperateListener {
}
