package com.brivitor.device.widget.status;

/**
 * 状态页某个控件的操作监听（DeviceStatusLayout 将其作为 View.OnClickListener 设置到控件上）
 */
public interface OnPadStatusOperateInterface {
}
