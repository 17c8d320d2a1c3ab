/*
 * Callbacks for updating the password; failure is overloaded for a JSONObject or an int code with
 * message.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface RetrievePasswordView extends BaseView{
    void updatePasswordSucessed(JSONObject data);
    void updatePasswordFail(JSONObject data);
    void updatePasswordFail(int code ,String msg);

}
