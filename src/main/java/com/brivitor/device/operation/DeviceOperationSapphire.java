/*
 * Opens the redeem-code exchange page for the device's pad code and reports success right away.
 */
package com.brivitor.device.operation;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.brivitor.databaseapi.pad.entity.PadEntity;

public class DeviceOperationSapphire implements DeviceOperationInterface {
    @Override
    public void operation(Context context, Activity activity, PadEntity padBean, DeviceOperationListener listener) {
        // navigation() is called without an activity or request code, so no result comes back to
        // this code, and success is reported as soon as the page is requested.
        ARouter.getInstance().build("/sapphire_layer/exchange").withString("exchange_pad_code",padBean.getPadCode()).navigation();
        if (listener != null) {
            listener.onOperationResult(DeviceOperationCode.PAD_OPERATION_SAPPHIRE_CODE, DeviceOperationCode.PAD_OPERATION_SUCCESS_CODE, "");
        }
    }
}
