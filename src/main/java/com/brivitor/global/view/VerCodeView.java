/*
 * Callbacks for verifying a code and sending a register code; both failure methods are overloaded
 * for a JSONObject or an int code with message.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface VerCodeView extends BaseView {
    void verCodeSucessed(JSONObject data);

    void verCodeFail(JSONObject data);

    void verCodeFail(int code ,String msg);

    void sendRegisterCodeSucess(JSONObject data);

    void sendRegisterCodeFail(JSONObject data);

    void sendRegisterCodeFail(int code ,String msg);

}
