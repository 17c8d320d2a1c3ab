package com.brivitor.device.operation;

import android.view.ViewGroup;

import com.brivitor.databaseapi.pad.entity.PadEntity;

/**
 * 根据设备状态设置操作面板中各操作项是否可用
 */
public interface DeviceOperationStatusInterfact {
    void toggleStatus(PadEntity padBean, ViewGroup layout);
}
