/*
 * Shows a non-cancelable account-safety dialog on the FORCE_OUTLINE_LOCK_CODE path and keeps the
 * interception open until a button is tapped. Confirm opens the login route; cancel finishes every
 * activity. Unlike the kicked-offline handler, it uses the top activity without checking whether
 * it is in the foreground.
 */
package com.android.basecomp.http.intercept;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.R;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.LoggUtils;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;

public class TruDeviceRemoveInterceptREquest implements InterceptRequest {

    /**
     * Held so the button listeners can dismiss the dialog and clear the reference.
     */
    private CommonDialog commonDialog;

    @Override
    public void onIntercept(int errorCode, String body, OnInterceptListener listener) {
        String errorMsg="";
        JSONObject jsonObject = JSON.parseObject(body);
        if (jsonObject.containsKey("resultMsg")) {
            errorMsg = jsonObject.getString("resultMsg");
        }
        removeDeviceDialog(errorMsg, listener);
    }

    public void removeDeviceDialog(String message, OnInterceptListener listener) {
        LoggUtils.i("log_out", "开始弹窗");
        // Marked active before the activity check; the early return below calls onInterceptCompile
        // so the flag is cleared again.
        if (null != listener) {
            listener.onInterceptProcess();
        }

        Activity activity = ActivityStackManager.getInstance().topActivity();
        if (null == activity || activity.isDestroyed()) {
            if (null != listener) {
                listener.onInterceptCompile();
            }
            return;
        }

        //清楚上一个弹框
        if (null != commonDialog) {
            commonDialog.dismiss();
            commonDialog = null;
        }
        // An empty server message falls back to R.string.load_view_error.
        if (StringUtil.isEmpty(message)) {
            message = activity.getResources().getString(R.string.load_view_error);
        }
        // The width is 80% of the screen width, cast down to whole pixels.
        commonDialog = new CommonDialog.Builder(activity).setContentView(R.layout.basecomp_diallog_normal_default)
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != commonDialog) {
                            commonDialog.dismiss();
                            commonDialog = null;
                        }

                        if (null != listener) {
                            // Completion is reported before navigation; unlike the cancel path,
                            // the activity stack is left intact here.
                            listener.onInterceptCompile();
                        }
                        ARouter.getInstance().build("/login/logins").navigation();
                    }
                }).setOnClick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != commonDialog) {
                            commonDialog.dismiss();
                            commonDialog = null;
                        }

                        if (null != listener) {
                            listener.onInterceptCompile();
                        }
                        // Cancel finishes all activities without opening login.
                        ActivityStackManager.getInstance().finishAllActivities();

                    }
                }).setWidth((int) (UIUtils.getScreenWidth(activity) * 0.8F))
                .setCancelable(false)
                .setText(R.id.tv_title, activity.getResources().getString(R.string.safe_account_warning))
                .setText(R.id.tv_content, message)
                .setText(R.id.tv_confirm, activity.getResources().getString(R.string.login_again))
                .show();
    }

}
