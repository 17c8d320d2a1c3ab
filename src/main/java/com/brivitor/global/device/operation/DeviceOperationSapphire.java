/*
 * Opens the exchange activity for a pad, passing its code as "exchange_pad_code". Success is
 * reported to the listener as soon as the activity is started, without waiting for the exchange
 * itself; with a null listener only the activity starts.
 */
package com.brivitor.global.device.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.brivitor.global.activity.ExchangeVirtSapphireualActivity;

import brivitor.netlibrary.bean.DeviceBean;

public class DeviceOperationSapphire implements DeviceOperationInterface {
    @Override
    public void operation(Context context, Activity activity, DeviceBean.PadListBean padListBean, DeviceOperationListener listener) {
        Intent intent = new Intent(activity, ExchangeVirtSapphireualActivity.class);
        intent.putExtra("exchange_pad_code", padListBean.getPadCode());
        activity.startActivity(intent);
        if (listener != null) {
            listener.onOperationResult(DeviceOperationCode.PAD_OPERATION_SAPPHIRE_CODE, DeviceOperationCode.PAD_OPERATION_SUCCESS_CODE, "");
        }
    }
}
