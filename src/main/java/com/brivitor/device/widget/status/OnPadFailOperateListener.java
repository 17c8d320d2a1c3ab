package com.brivitor.device.widget.status;

/**
 * 故障状态的操作监听（DeviceStatusLayout.Builder 持有）
 */
public interface OnPadFailOperateListener {
}
