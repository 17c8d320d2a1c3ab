package com.brivitor.device.status;

import com.brivitor.databaseapi.pad.entity.PadEntity;

/**
 * 设备状态页点击回调，type 为 DeviceStatusCode 中的事件码
 */
public interface DeviceStatusListener {
    void deviceOnClick(PadEntity padBean, String padCode, int type);
}
