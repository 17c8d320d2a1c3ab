/*
 * Callback contract for verifying a code to update the password and for sending that code; each
 * failure method is overloaded for a JSONObject or an int code with message.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface VerCodeUpdateView extends BaseView{
    void verCodeUpdatePwSucess(JSONObject data);

    void verCodeUpdateFail(JSONObject data);

    void verCodeUpdateFail(int code ,String msg);

    void senCodeForUpdatePWSucess(JSONObject data);

    void senCodeForUpdatePWFail(JSONObject data);

    void senCodeForUpdatePWFail(int code ,String msg);

}
