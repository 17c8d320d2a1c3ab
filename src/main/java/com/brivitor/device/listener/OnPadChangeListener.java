package com.brivitor.device.listener;

import com.brivitor.databaseapi.pad.entity.PadEntity;

/**
 * 当前设备变化及当前状态回调
 */
public interface OnPadChangeListener {
    void onCurrentStatus(int status);

    void onPadChange(PadEntity padEntity);
}
