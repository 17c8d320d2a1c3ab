/*
 * Sends the user to the shop renew page for the bean's pad code, then reports operation 5 with
 * result 0 to the listener.
 */
package com.brivitor.global.device.operation;

import android.app.Activity;
import android.content.Context;

import com.brivitor.global.helper.PayJumpManager;

import brivitor.netlibrary.bean.DeviceBean;

public class DeviceRenew implements DeviceOperationInterface {
    @Override
    public void operation(Context context, Activity currentActivity, DeviceBean.PadListBean bean, DeviceOperationListener listener) {
        // A null bean passes an empty pad code instead of throwing.
        String padCode = "";
        if(bean!=null){
            padCode = bean.getPadCode();
        }
        PayJumpManager.jumpShopRenew(currentActivity,padCode);
        if (listener != null) {
            listener.onOperationResult(5, 0, "");
        }
    }
}
