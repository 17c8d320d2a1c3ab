/*
 * Shows the kicked-offline dialog and keeps the interception open until the user answers it.
 * onIntercept extracts resultMsg and calls forceOffLineDialog, which picks a live foreground
 * activity, replaces any previous dialog held in commonDialog, and builds a non-cancelable dialog.
 * Both buttons dismiss it and call onInterceptCompile, then either return to login or exit the
 * app. Every early return before the dialog also calls onInterceptCompile, so those paths leave
 * isShow cleared.
 */
package com.android.basecomp.http.intercept;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.basecomp.R;
import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.StringUtil;
import com.android.baselibrary.utils.UIUtils;

public class ForceOfflineInterceptRequest implements InterceptRequest {
    /**
     * Shared by the two button listeners, which dismiss the dialog through it and null it out.
     */
    private CommonDialog commonDialog;

    @Override
    public void onIntercept(int errorCode, String body, OnInterceptListener listener) {
        String errorMsg="";
        JSONObject jsonObject = JSON.parseObject(body);
        if (jsonObject.containsKey("resultMsg")) {
            errorMsg = jsonObject.getString("resultMsg");
        }

        if (null!=listener){
            // forceOffLineDialog calls this again; with the manager as listener it only sets
            // isShow, so the second call changes nothing.
            listener.onInterceptProcess();
        }
        forceOffLineDialog(errorMsg, listener);
    }

    public void forceOffLineDialog(String message, OnInterceptListener listener) {
        Activity activity = ActivityStackManager.getInstance().topActivity();

        if (null == activity || activity.isDestroyed()) {
            if (null!=listener){
                listener.onInterceptCompile();
            }
            return;
        }

        if (null!=listener){
            listener.onInterceptProcess();
        }
        // A backgrounded top activity is dropped from the stack and the next one is used; if that
        // one is missing or destroyed, the interception ends without a dialog.
        if (!ActivityStackManager.isForeground(activity
        )) {//不在前台时，改用栈中的下一个页面
            ActivityStackManager.getInstance().removeActivity(activity);
            activity = ActivityStackManager.getInstance().topActivity();
            if (null == activity) {
                if (null!=listener){
                    listener.onInterceptCompile();
                }
                return;
            }

            if (activity.isDestroyed()) {
                if (null!=listener){
                    listener.onInterceptCompile();
                }
                return;
            }

        }
        //清楚上一个弹框
        if (null != commonDialog) {
            commonDialog.dismiss();
            commonDialog = null;
        }
        // An empty server message falls back to R.string.logout_tip.
        if (StringUtil.isEmpty(message)) {
            message = activity.getResources().getString(R.string.logout_tip);
        }
        // Java requires effectively final locals in the anonymous listeners, and activity may have
        // been reassigned above.
        Activity finalActivity = activity;
        // Non-cancelable, so only the confirm and cancel buttons close it and complete the
        // interception; its width is 80% of the screen, e.g. 864 px on a 1080 px screen.
        commonDialog = new CommonDialog.Builder(activity).setContentView(R.layout.basecomp_diallog_normal_default)
                .setOnClick(R.id.tv_confirm, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (null != commonDialog) {
                            commonDialog.dismiss();
                            commonDialog = null;
                        }
                        if (null!=listener){
                            listener.onInterceptCompile();
                        }

                        // Finishing all activities waits for onArrival, so the login page is
                        // started before the stack is cleared.
                        ARouter.getInstance().build("/login/logins").navigation(finalActivity, new NavCallback() {
                            @Override
                            public void onArrival(Postcard postcard) {
                                ActivityStackManager.getInstance().finishAllActivities();

                            }
                        });
                    }
                }).setOnClick(R.id.tv_cancel, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        if (null != commonDialog) {
                            commonDialog.dismiss();
                            commonDialog = null;
                        }

                        if (null!=listener){
                            listener.onInterceptCompile();
                        }

                        // The cancel button ends the app instead of returning to login.
                        ActivityStackManager.getInstance().exitApp();

                    }
                }).setWidth((int) (UIUtils.getScreenWidth(activity) * 0.8F))
                .setCancelable(false)
                .setText(R.id.tv_title, activity.getResources().getString(R.string.outline_notice))
                .setText(R.id.tv_content, message)
                .setText(R.id.tv_confirm, activity.getResources().getString(R.string.login_again))
                .show();

    }

}
