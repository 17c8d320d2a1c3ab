/*
 * Callbacks for sending a code; sendCodeError is overloaded, taking either a JSONObject or an int
 * code with message.
 */
package com.brivitor.global.view;

import com.alibaba.fastjson.JSONObject;

import brivitor.netlibrary.base.BaseView;

public interface EnterBindEmailView extends BaseView {
    void sendCodeSuccess(JSONObject data);

    void sendCodeError(JSONObject data);
    void sendCodeError(int code, String error);

}
