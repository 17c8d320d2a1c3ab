/*
 * Opens the authorization flow for a pad. A pad with status "0" gets a fail result and a fault
 * toast. Otherwise a pad that already has a grant code id or a grant id opens
 * AuthorizationInfoActivity with its grant details, and any other pad opens
 * AuthorizationProcessActivity keyed by its pad code. Success is reported as soon as the activity
 * is launched.
 */
package com.brivitor.global.device.operation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.brivitor.global.R;
import com.brivitor.global.activity.AuthorizationInfoActivity;
import com.brivitor.global.activity.AuthorizationProcessActivity;

import brivitor.netlibrary.bean.DeviceBean;
import brivitor.netlibrary.utils.StringUtil;

public class DeviceOperationAuthorization implements DeviceOperationInterface {
    @Override
    public void operation(Context context, Activity activity, DeviceBean.PadListBean padListBean, DeviceOperationListener listener) {
        // The listener is told about the failure before the toast, and no activity is started.
        if ("0".equals(padListBean.getPadStatus())) {
            if (listener != null) {
                listener.onOperationResult(DeviceOperationCode.PAD_OPERATION_AUTHORIZATION, DeviceOperationCode.PAD_OPERATION_FAIL_CODE, "");
            }
            Toast.makeText(activity, activity.getResources().getString(R.string.cloud_phone_fault), Toast.LENGTH_LONG).show();
            return;
        }

        // Either id alone is enough. For example, an empty grant id with a present grant code id
        // still opens the info screen.
        if (!StringUtil.isEmpty(padListBean.getGrantCodeId()) || !StringUtil.isEmpty(padListBean.getGrantId())) {//被授权
            Intent intent = new Intent(activity, AuthorizationInfoActivity.class);
            intent.putExtra("authorization_type", padListBean.getPadGrantMode());
            intent.putExtra("grant_id", padListBean.getGrantId());
            intent.putExtra("grant_code_id", padListBean.getGrantCodeId());
            intent.putExtra("grant_pad_code", padListBean.getPadCode());
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, AuthorizationProcessActivity.class);
            intent.putExtra("operation_pad_tag",padListBean.getPadCode());
            activity.startActivity(intent);
        }

        // Reached on both launch paths, before the user has done anything on the opened screen.
        if (listener != null) {
            listener.onOperationResult(DeviceOperationCode.PAD_OPERATION_AUTHORIZATION, DeviceOperationCode.PAD_OPERATION_SUCCESS_CODE, "");
        }
    }

}
