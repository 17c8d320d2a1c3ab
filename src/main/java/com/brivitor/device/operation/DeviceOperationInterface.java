package com.brivitor.device.operation;

import android.app.Activity;
import android.content.Context;

import com.brivitor.databaseapi.pad.entity.PadEntity;

/**
 * 单个设备的一种操作，结果通过 DeviceOperationListener 回调
 */
public interface DeviceOperationInterface {
    void operation(Context context, Activity activity, PadEntity padBean, DeviceOperationListener listener);
}
