/*
 * Callbacks for sending a register code; the failure method is overloaded for a JSONObject or an
 * int code with message.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface InputEmailView extends BaseView {
    void sendRegisterCodeSucess(JSONObject data);

    void sendRegisterCodeFail(JSONObject data);

    void sendRegisterCodeFail(int code, String msg);
}
