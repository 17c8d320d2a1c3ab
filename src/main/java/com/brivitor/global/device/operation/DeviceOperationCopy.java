/*
 * Copies a pad's code to the system clipboard and reports the outcome under
 * PAD_OPERATION_COPY_CODE with a matching toast. An empty code fails before the clipboard is
 * touched. A NullPointerException from the clipboard calls is caught and reported as failure, and
 * any other path reports success.
 */
package com.brivitor.global.device.operation;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.brivitor.global.R;

import brivitor.netlibrary.bean.DeviceBean;
import brivitor.netlibrary.utils.StringUtil;

public class DeviceOperationCopy implements DeviceOperationInterface {

    @Override
    public void operation(Context context, Activity activity, DeviceBean.PadListBean padListBean, DeviceOperationListener listener) {
        // The context argument is not used; copy takes the clipboard, resources and toasts from
        // the activity.
        copy(activity, padListBean, listener);
    }

    public void copy(Activity activity, DeviceBean.PadListBean padListBean, DeviceOperationListener listener) {
        String code = padListBean.getPadCode();
        // For a null or empty code the clipboard stays unchanged, and only the fail toast and fail
        // result are produced.
        if (StringUtil.isEmpty(code)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.copy_coupon_fail), Toast.LENGTH_LONG).show();
            if (listener != null) {
                listener.onOperationResult(DeviceOperationCode.PAD_OPERATION_COPY_CODE,DeviceOperationCode.PAD_OPERATION_FAIL_CODE,"");
            }
            return;
        }
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器
        // Catches only NullPointerException, for example when getSystemService returns no manager
        // or the primary clip is absent. Any other exception propagates to the caller.
        try {
            clip.setPrimaryClip(ClipData.newPlainText("", code));
            if (clip.hasPrimaryClip()) {
                clip.getPrimaryClip().getItemAt(0).getText();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            listener.onOperationResult(DeviceOperationCode.PAD_OPERATION_COPY_CODE,DeviceOperationCode.PAD_OPERATION_FAIL_CODE,"");
            Toast.makeText(activity, activity.getResources().getString(R.string.copy_coupon_fail), Toast.LENGTH_LONG).show();
            return;
        }
        // Reached only when the clipboard calls have finished without a NullPointerException.
        listener.onOperationResult(DeviceOperationCode.PAD_OPERATION_COPY_CODE,DeviceOperationCode.PAD_OPERATION_SUCCESS_CODE,"");
        Toast.makeText(activity, activity.getResources().getString(R.string.copy_sucess), Toast.LENGTH_LONG).show();
    }
}
