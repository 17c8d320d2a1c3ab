package com.android.basecomp.controller;

import android.app.Activity;

import com.android.baselibrary.dialog.CommonDialog;
import com.android.baselibrary.utils.ActivityStackManager;
import com.android.baselibrary.utils.LoggUtils;

/**
 * Describe:This is an App request status management class.
 * 描述：此为App请求状态管理类。
 */

public class AppRequestController {

    public static final String TAG = "AppRequestController";


    /**
     * 输出当前栈顶的Activity
     * @param statusCode 状态码
     * @param subCode    子状态码
     */
    public static void onOutLineTip(int statusCode, String subCode) {

        // Only the class name of the top Activity is logged; statusCode and subCode do not change
        // the output.
        Activity act = ActivityStackManager.getInstance().topActivity();

        // Nothing is logged when the activity stack has no top Activity.
        if (act != null) {
            LoggUtils.i(TAG, act == null ? "没有Activity" : act.getClass().getName());
        }

    }

    /**
     * 输出Dialog
     *
     * @param act
     * @param statusCode
     * @param subCode
     */
    public static void outDialog(Activity act, int statusCode, String subCode) {
        CommonDialog.Builder builder = new CommonDialog.Builder(act);
    }
}
