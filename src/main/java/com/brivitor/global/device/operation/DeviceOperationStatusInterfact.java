/*
 * Contract for updating a device action panel's views from a PadListBean.
 */
package com.brivitor.global.device.operation;

import android.view.ViewGroup;

import brivitor.netlibrary.bean.DeviceBean;

public interface DeviceOperationStatusInterfact {
    void toggleStatus(DeviceBean.PadListBean bean, ViewGroup layout);
}
