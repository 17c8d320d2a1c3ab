/*
 * Handles the device replacement operation: it packs the chosen pad's data into a ChoosePadEntity
 * and opens ReplacePadActivity with it. Its replace-device view callbacks show the message as a
 * toast and pass operation code 18 to the listener saved by operation, with result 0 on success
 * and 9 on failure. A failure also logs a failure event.
 */
package com.brivitor.device.operation;

import android.app.Activity;
import android.content.Context;

import com.android.basecomp.cache.user.UserCacheManager;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.ToastHelper;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.aop.buired.BuiredLogUploadHelper;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.databaseapi.upload.entity.ChoosePadEntity;
import com.brivitor.device.activity.ReplacePadActivity;
import com.brivitor.device.view.ReplaceDeviceView;

public class DeviceAutoReplace implements DeviceOperationInterface, ReplaceDeviceView {

    private DeviceOperationListener listener;
    private CommonDialog replaceDialog;

    @Override
    public void operation(Context context, Activity activity, PadEntity padBean, DeviceOperationListener listener) {
        // Saved so the replace callbacks can report back; a callback that arrives before operation
        // has run finds it null and only shows the toast.
        this.listener = listener;
        String userId = UserCacheManager.getInstance().getUserId();
        // The remaining time comes as a string; a null or non-numeric value makes parseLong throw
        // before the screen opens.
        long leftTimeInMilliSecond = Long.parseLong(padBean.getLeftTimeInMilliSecond());
        //noinspection ConstantConditions
        ChoosePadEntity choosePadEntity = new ChoosePadEntity(
                padBean.getPadId(),
                padBean.getUserPadId(),
                padBean.getPadCode(),
                userId,
                0,
                padBean.getPadName(),
                padBean.getPadClassify(),
                leftTimeInMilliSecond,
                padBean.getIdc(),
                padBean.getPadGrade());

        // The user id and the parsed remaining time travel with the pad fields to the replacement
        // screen.
        ReplacePadActivity.Companion.startActivity(activity, choosePadEntity);
    }

    public void dismiss() {
        if (replaceDialog != null) {
            try {
                replaceDialog.dismiss();
                replaceDialog = null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onEnd() {

    }

    @BuriedTrace(category = "cloud_phone", action = "error", scrren = "PhoneList", label = "replace_success")
    @Override
    public void replaceDeviceSuccess(int code, String msg, PadEntity padEntity) {
        ToastHelper.toastShort(msg);
        if (listener != null) {
            // Operation code 18 with result 0.
            listener.onOperationResult(18, 0, msg);
        }
    }

    @Override
    public void onRequestFail(int code, String msg) {

    }

    @Override
    public void onError(int code, String msg) {

    }

    @Override
    public void replaceDeviceFail(int code, String msg) {
        ToastHelper.toastShort(msg);
        if (listener != null) {
            // Same operation code 18, with result 9.
            listener.onOperationResult(18, 9, msg);
        }
        // The failure event is logged even when no listener is set.
        BuiredLogUploadHelper.logEventFail("cloud_phone", "error",
                "replace_failed", "PhoneList", code, msg);
    }
}
