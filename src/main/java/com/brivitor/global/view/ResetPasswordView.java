/*
 * Callbacks for sending a code to reset the password; failure is overloaded for a JSONObject or an
 * int code with message.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface ResetPasswordView extends BaseView{
    void senCodeForResetPWSucess(JSONObject data);

    void senCodeForResetPWFail(JSONObject data);

    void senCodeForResetPWFail(int code ,String msg);

}
