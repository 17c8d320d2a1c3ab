/*
 * Opens the authorization screen for a device. A device with pad status "0" fails at once, with a
 * fault toast and a failure callback. A device with no grant yet goes to the authorization process
 * page. A device that already has a grant goes to the authorization info page, which receives the
 * grant mode, both grant ids and the pad code.
 */
package com.brivitor.device.operation;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.baselibrary.utils.StringUtil;
import com.brivitor.aop.annotation.BuriedTrace;
import com.brivitor.databaseapi.pad.entity.PadEntity;
import com.brivitor.device.R;

public class DeviceOperationAuthorization implements DeviceOperationInterface {
    @BuriedTrace(action = "click",category = "cloud_phone",label = "grant",scrren = "PhoneList")
    @Override
    public void operation(Context context, Activity activity, PadEntity padBean, DeviceOperationListener listener) {
        // The listener is told about the failure before the toast is shown, and the method returns
        // without navigating.
        if ("0".equals(padBean.getPadStatus())) {
            if (listener != null) {
                listener.onOperationResult(DeviceOperationCode.PAD_OPERATION_AUTHORIZATION, DeviceOperationCode.PAD_OPERATION_FAIL_CODE, "");
            }
            Toast.makeText(activity, activity.getResources().getString(R.string.cloud_phone_fault), Toast.LENGTH_LONG).show();
            return;
        }
        // The process page is chosen only when both the grant code id and the grant id are empty.
        // If either one is set, the info page opens. Both routes start with request code 405 so
        // the activity can match the result.
        if (StringUtil.isEmpty(padBean.getGrantCodeId())&&StringUtil.isEmpty(padBean.getGrantId())) {
            ARouter.getInstance().build("/pad_layer/authorization_process").withString("pad_code",padBean.getPadCode()).navigation(activity,405);
        } else {
            ARouter.getInstance().build("/pad_layer/authorization/info").withString("authorization_type",padBean.getPadGrantMode())
                    .withString("grant_code_id", padBean.getGrantCodeId())
                    .withString("grantId", padBean.getGrantId())
                    .withString("padCode",padBean.getPadCode())
                    .navigation(activity,405);
        }
        // Success is reported once navigation has started, not when authorization finishes.
        if (listener != null) {
            listener.onOperationResult(DeviceOperationCode.PAD_OPERATION_AUTHORIZATION, DeviceOperationCode.PAD_OPERATION_SUCCESS_CODE, "");
        }

    }
}
