package com.brivitor.device.widget.status;

/**
 * 维护公告状态的操作监听（DeviceStatusLayout.Builder 持有）
 */
public interface OnPadPreMaintainOperateListener {
}
