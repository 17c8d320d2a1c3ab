/*
 * Callbacks for sending a code to update the password; failure is overloaded for a JSONObject or
 * an int code with message.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface SendCodeForgetView extends BaseView{
    void senCodeForUpdatePWSucess(JSONObject data);

    void senCodeForUpdatePWFail(JSONObject data);

    void senCodeForUpdatePWFail(int code ,String msg);

}
