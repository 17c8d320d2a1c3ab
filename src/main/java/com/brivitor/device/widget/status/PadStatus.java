package com.brivitor.device.widget.status;

/**
 * DeviceStatusLayout 显示的设备状态
 */
public enum PadStatus {
    NORMAL,
    FAIL,
    MAINTAINING,
    PREMAINTAIN,
    EXPIRING_SOON,
    SCREENTING_SHOT,
    WIFI_PREVIEW,
    EXPIRED,
    REPLACING;

    public String getStatus() {
        return name();
    }
}
