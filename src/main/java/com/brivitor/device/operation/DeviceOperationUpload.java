/*
 * Upload action for a single device. It opens the upload screen through ARouter with the pad code
 * and name and batch mode off, then immediately reports operation 4 with code 0 without waiting
 * for the upload itself.
 */
package com.brivitor.device.operation;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.databaseapi.pad.entity.PadEntity;

public class DeviceOperationUpload implements DeviceOperationInterface {
    @Override
    @BuriedTrace(action = "click",
            category = "cloud_phone",
            label = "upload", scrren = "PhoneList")
    public void operation(Context context, Activity activity, PadEntity padBean, DeviceOperationListener listener) {
        // padBean must be non-null, since its getters are called directly here.
        ARouter.getInstance().build("/upload_layer/upload")
                .withString("pad_code", padBean.getPadCode())
                .withBoolean("batch_upload", false)
                .withString("pad_name", padBean.getPadName())
                .navigation();
        // The listener is optional; the navigation happens whether or not one is given.
        if (listener != null) {
            listener.onOperationResult(4, 0, "");
        }
    }
}
