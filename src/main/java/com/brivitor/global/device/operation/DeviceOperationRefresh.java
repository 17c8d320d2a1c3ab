/*
 * Does no work of its own: it only reports PAD_OPERATION_REFRESH_CODE with success, leaving the
 * refresh to whichever listener receives it. With a null listener it does nothing.
 */
package com.brivitor.global.device.operation;

import android.app.Activity;
import android.content.Context;

import brivitor.netlibrary.bean.DeviceBean;

public class DeviceOperationRefresh implements DeviceOperationInterface {
    @Override
    public void operation(Context context, Activity activity, DeviceBean.PadListBean padListBean, DeviceOperationListener listener) {
        if (listener != null) {
            listener.onOperationResult(DeviceOperationCode.PAD_OPERATION_REFRESH_CODE, DeviceOperationCode.PAD_OPERATION_SUCCESS_CODE, "");
        }
    }
}
