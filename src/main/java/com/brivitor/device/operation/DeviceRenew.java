/*
 * Renew action. It sends the user to the shop renewal flow through PayJumpManager with the pad
 * code, classify and room name, then reports operation 5 with code 0.
 */
package com.brivitor.device.operation;

import android.app.Activity;
import android.content.Context;

import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.pay.manager.PayJumpManager;

public class DeviceRenew implements DeviceOperationInterface {
    @Override
    public void operation(Context context, Activity activity, PadEntity padBean, DeviceOperationListener listener) {
        // A null bean passes empty strings for all three values instead of throwing.
        PayJumpManager.jumpShopRenew(activity, padBean != null ? padBean.getPadCode() : "",padBean != null ? padBean.getPadClassify() : "",padBean != null ? padBean.getRoomName() : "");
        if(listener != null) {
            listener.onOperationResult(5,0,"");
        }
    }
}
