/*
 * Common entry point for pad operations: DeviceManager calls operation with a context, activity,
 * pad and result listener.
 */
package com.brivitor.global.device.operation;

import android.app.Activity;
import android.content.Context;

import brivitor.netlibrary.bean.DeviceBean;

public interface DeviceOperationInterface {
    void operation(Context context, Activity activity, DeviceBean.PadListBean padListBean, DeviceOperationListener listener);
}
