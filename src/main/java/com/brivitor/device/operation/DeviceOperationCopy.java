/*
 * Copies the device's pad code to the system clipboard. Every path ends with a toast and, when a
 * listener is given, a COPY result. An empty pad code fails without touching the clipboard. A
 * NullPointerException while setting the clip also fails. Otherwise the result is success.
 */
package com.brivitor.device.operation;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.android.baselibrary.utils.StringUtil;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;

public class DeviceOperationCopy implements DeviceOperationInterface {
    @Override
    public void operation(Context context, Activity activity, PadEntity padBean, DeviceOperationListener listener) {
        copy(activity, padBean, listener);
    }

    /**
     * 复制设备编码到剪贴板
     */
    public void copy(Activity activity, PadEntity padBean, DeviceOperationListener listener) {
        String padCode = padBean.getPadCode();
        // The listener is notified after the toast here, while the exception path below calls the
        // listener first.
        if (StringUtil.isEmpty(padCode)) {
            Toast.makeText(activity, activity.getResources().getString(R.string.copy_coupon_fail), Toast.LENGTH_LONG).show();
            if (listener != null) {
                listener.onOperationResult(DeviceOperationCode.PAD_OPERATION_COPY_CODE, DeviceOperationCode.PAD_OPERATION_FAIL_CODE, "");
            }
            return;
        }
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only NullPointerException is caught, for example when the clipboard service or the clip
        // read back is null. Any other exception propagates to the caller.
        try {
            cmb.setPrimaryClip(ClipData.newPlainText("", padCode));
            if (cmb.hasPrimaryClip()) {
                cmb.getPrimaryClip().getItemAt(0).getText();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onOperationResult(DeviceOperationCode.PAD_OPERATION_COPY_CODE, DeviceOperationCode.PAD_OPERATION_FAIL_CODE, "");
            }
            Toast.makeText(activity, activity.getResources().getString(R.string.copy_coupon_fail), Toast.LENGTH_LONG).show();
            return;
        }
        // Success is reported only after setPrimaryClip returned without a NullPointerException.
        if (listener != null) {
            listener.onOperationResult(DeviceOperationCode.PAD_OPERATION_COPY_CODE, DeviceOperationCode.PAD_OPERATION_SUCCESS_CODE, "");
        }
        Toast.makeText(activity, activity.getResources().getString(R.string.copy_sucess), Toast.LENGTH_LONG).show();
    }
}
