/*
 * Opens UploadActivity for the bean's pad code, then at once reports operation 4 with result 0 and
 * an empty message, without waiting for the upload screen's outcome.
 */
package com.brivitor.global.device.operation;

import android.app.Activity;
import android.content.Context;

import com.brivitor.global.activity.UploadActivity;

import brivitor.netlibrary.bean.DeviceBean;

public class DeviceOperationUpload implements DeviceOperationInterface{
    @Override
    public void operation(Context context, Activity currentActivity, DeviceBean.PadListBean bean, DeviceOperationListener listener) {
        currentActivity.startActivity(UploadActivity.getStartIntent(currentActivity,bean.getPadCode()));
        if(listener!=null){
            listener.onOperationResult(4,0,"");
        }
    }
}
